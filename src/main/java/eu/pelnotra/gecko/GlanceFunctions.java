package eu.pelnotra.gecko;

import androidx.compose.runtime.GapComposer;
import androidx.glance.GlanceModifier;
import androidx.glance.action.ActionParameters;
import androidx.glance.action.MutableActionParameters;
import androidx.glance.layout.EmittableRow;
import androidx.glance.layout.PaddingDimension;

import java.util.HashMap;
import java.util.Map;

/** The Glance layout and action functions that the widget's content calls. */
public final class GlanceFunctions {
    private GlanceFunctions() {
    }

    /** A padding of the given dp. */
    public static PaddingDimension toPadding(float dp) {
        return new PaddingDimension(dp);
    }

    /** Action parameters holding the pairs. */
    public static MutableActionParameters mutableActionParametersOf(ActionParameters.Pair... pairs) {
        Map<Object, Object> map = new HashMap<>();
        for (ActionParameters.Pair pair : pairs) {
            map.put(pair.key, pair.value);
        }
        return new MutableActionParameters(map);
    }

    /** Emits an empty row with the modifier and vertical alignment. */
    public static void row(GlanceModifier modifier, int verticalAlignment, GapComposer composer, int changed) {
        composer.emit(new EmittableRow(modifier, verticalAlignment));
    }
}
