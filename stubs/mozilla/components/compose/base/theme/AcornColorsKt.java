// Stand-in for Mozilla Android components' Acorn colour schemes (called members only).
package mozilla.components.compose.base.theme;

public final class AcornColorsKt {
    public static AcornColors acornDarkColorScheme() {
        return null;
    }

    public static AcornColors acornLightColorScheme() {
        return null;
    }
}
