/*
 * A two-argument function that calls SearchBarContent again with the context and change flags it
 * captured, returning Unit.
 */
package eu.pelnotra.gecko;

import android.content.Context;

import androidx.compose.runtime.GapComposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Reruns the search bar content when its scope is invalidated, forcing it to redraw. */
public final class SearchBarGlanceWidget$$ExternalSyntheticLambda0 implements Function2<GapComposer, Integer, Unit> {
    public final Context context;
    public final int changed;

    public SearchBarGlanceWidget$$ExternalSyntheticLambda0(Context context, int changed) {
        this.context = context;
        this.changed = changed;
    }

    @Override
    public Unit invoke(GapComposer composer, Integer ignored) {
        // The low bit is set on the captured flags, and the integer passed to invoke is not used.
        SearchBarWidgetProviderKt.SearchBarContent(context, composer, changed | 1);
        return Unit.INSTANCE;
    }
}
