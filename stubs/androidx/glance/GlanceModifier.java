// Stand-in for Glance's GlanceModifier (an AAR that Maven Central does not serve): an ordered chain
// of modifier elements.
package androidx.glance;

import kotlin.jvm.functions.Function2;

/** An ordered chain of elements that decorate a widget node. */
public interface GlanceModifier {
    /** Folds the elements, outermost first. */
    <R> R foldIn(R initial, Function2<? super R, ? super Element, ? extends R> operation);

    default GlanceModifier then(GlanceModifier other) {
        GlanceModifier outer = this;
        return new GlanceModifier() {
            @Override
            public <R> R foldIn(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
                return other.foldIn(outer.foldIn(initial, operation), operation);
            }
        };
    }

    /** One element of the chain. */
    interface Element extends GlanceModifier {
        @Override
        default <R> R foldIn(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
            return operation.invoke(initial, this);
        }
    }
}
