package mozilla.components.feature.prompts.file;

import androidx.compose.runtime.GapComposer;

import eu.pelnotra.gecko.SearchBarWidgetProviderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Composable content shared by several callers; classId picks it (2: the search bar widget). */
public final class MimeType$Image$$ExternalSyntheticLambda0 implements Function2<GapComposer, Integer, Unit> {
    public final int classId;

    public MimeType$Image$$ExternalSyntheticLambda0(int classId) {
        this.classId = classId;
    }

    @Override
    public Unit invoke(GapComposer composer, Integer changed) {
        switch (classId) {
            // Id 2: the search bar, in the context that the widget's composition provides.
            default:
                SearchBarWidgetProviderKt.SearchBarContent(composer.getLocalContext(), composer, 0);
                return Unit.INSTANCE;
        }
    }
}
