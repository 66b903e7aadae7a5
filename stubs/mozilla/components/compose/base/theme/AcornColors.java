// Stand-in for Mozilla Android components' Acorn colour scheme (called members only).
package mozilla.components.compose.base.theme;

import androidx.compose.runtime.State;

public final class AcornColors {
    /** The colour of text on the primary colour, as a state holding a Color. */
    public final State textOnColorPrimary$delegate;

    public AcornColors(State textOnColorPrimary) {
        this.textOnColorPrimary$delegate = textOnColorPrimary;
    }
}
