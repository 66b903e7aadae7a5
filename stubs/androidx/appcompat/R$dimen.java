// Stand-in for AndroidX AppCompat's dimension ids (an AAR that Maven Central does not serve): called members only.
package androidx.appcompat;

public final class R$dimen {
    public static int abc_action_bar_stacked_max_height;
}
