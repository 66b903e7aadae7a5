package eu.pelnotra.flutter_mozilla_components.api;

import eu.pelnotra.flutter_mozilla_components.ProfileContext;
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPublicSuffixListApi;

import kotlin.SynchronizedLazyImpl;
import kotlin.collections.ArraysKt___ArraysKt$$ExternalSyntheticLambda0;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.internal.ContextScope;

public final class GeckoPublicSuffixListApiImpl implements GeckoPublicSuffixListApi {
    /**
     * This scope is static, so all instances share it. With the SupervisorJob, one failing child
     * does not cancel the others, and work runs on the default dispatcher.
     */
    public static final ContextScope coroutineScope = JobKt.CoroutineScope(Dispatchers.getDefault().plus((CoroutineContext) JobKt.SupervisorJob$default()));
    public final ProfileContext context;
    public final SynchronizedLazyImpl publicSuffixList$delegate;

    public GeckoPublicSuffixListApiImpl(ProfileContext context) {
        this.context = context;
        ArraysKt___ArraysKt$$ExternalSyntheticLambda0 initializer = new ArraysKt___ArraysKt$$ExternalSyntheticLambda0(this, 1);
        // The list is built on first access only, under a lock, so concurrent first calls share
        // one instance.
        this.publicSuffixList$delegate = new SynchronizedLazyImpl(initializer);
    }
}
