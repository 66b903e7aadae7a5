/*
 * Answers public-suffix lookups with a PublicSuffixList that is built only on first use. The
 * constructor wraps a PublicSuffixListLoader for this instance in a Kotlin lazy delegate. Every
 * lookup goes through getPublicSuffixList, which forces that delegate. The static coroutine scope
 * is shared by all instances.
 */
package eu.pelnotra.flutter_mozilla_components.api;

import eu.pelnotra.flutter_mozilla_components.ProfileContext;
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPublicSuffixListApi;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;

import mozilla.components.lib.publicsuffixlist.PublicSuffixList;

public final class GeckoPublicSuffixListApiImpl implements GeckoPublicSuffixListApi {
    /**
     * The scope runs on the Default dispatcher with a SupervisorJob, so one failing child
     * coroutine does not cancel the others or the scope.
     */
    public static final ContextScope coroutineScope = (ContextScope) CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null)));
    public final ProfileContext context;
    public final Lazy publicSuffixList$delegate;

    public GeckoPublicSuffixListApiImpl(ProfileContext context) {
        this.context = context;
        // The loader runs on the first getValue. Later calls reuse the same list.
        this.publicSuffixList$delegate = LazyKt.lazy(new PublicSuffixListLoader(this));
    }

    public final PublicSuffixList getPublicSuffixList() {
        // The first call triggers the load inside the lazy delegate.
        return (PublicSuffixList) publicSuffixList$delegate.getValue();
    }

    /** The domain's public suffix and one label more (www.bbc.co.uk: bbc.co.uk); null for a bare suffix. */
    public final String getPublicSuffixPlusOne(String domain) {
        return getPublicSuffixList().getPublicSuffixPlusOne(domain);
    }
}
