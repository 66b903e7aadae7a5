// Stand-in for Mozilla Android components' prompt styleables (called members only): the login select bar declares
// its header text style attribute only.
package mozilla.components.feature.prompts;

public final class R$styleable {
    public static int[] LoginSelectBar = {0};
    public static int LoginSelectBar_mozacLoginSelectHeaderTextStyle = 0;
}
