// Stand-in for AndroidX AppCompat's attribute ids (an AAR that Maven Central does not serve): called members only.
package androidx.appcompat;

public final class R$attr {
    public static int actionBarStyle;
}
