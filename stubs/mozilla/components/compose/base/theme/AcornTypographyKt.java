// Stand-in for Mozilla Android components' Acorn typography (called members only).
package mozilla.components.compose.base.theme;

public final class AcornTypographyKt {
    public static final Typography defaultTypography = new Typography();

    /** The text styles that the code reads. */
    public static final class Typography {
        public Object url;
        public Object headers;
        public Object body;
    }
}
