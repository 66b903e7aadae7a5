/*
 * Holds the single integer resource identifier for the reader view layout.
 */
package mozilla.components.feature.readerview;

public abstract class R$layout {
    public static int mozac_feature_readerview_view = 2131559148;
}
