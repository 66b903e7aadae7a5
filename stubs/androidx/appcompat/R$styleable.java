// Stand-in for AndroidX AppCompat's styleables (an AAR that Maven Central does not serve): called members only.
package androidx.appcompat;

public final class R$styleable {
    public static int[] ActionBar = {0};
    public static int ActionBar_height = 0;
}
