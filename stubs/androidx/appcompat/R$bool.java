// Stand-in for AndroidX AppCompat's boolean resource ids (an AAR that Maven Central does not serve): called members only.
package androidx.appcompat;

public final class R$bool {
    public static int abc_action_bar_embed_tabs;
}
