package eu.pelnotra.gecko;

import android.content.Context;

import androidx.compose.runtime.GapComposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Reruns the search bar content when its scope is invalidated, forcing it to redraw. */
public final class SearchBarGlanceWidget$$ExternalSyntheticLambda0 implements Function2<GapComposer, Integer, Unit> {
    public final Context f$0;
    public final int f$1;

    public SearchBarGlanceWidget$$ExternalSyntheticLambda0(Context context, int changed) {
        this.f$0 = context;
        this.f$1 = changed;
    }

    @Override
    public Unit invoke(GapComposer composer, Integer ignored) {
        SearchBarWidgetProviderKt.SearchBarContent(f$0, composer, f$1 | 1);
        return Unit.INSTANCE;
    }
}
