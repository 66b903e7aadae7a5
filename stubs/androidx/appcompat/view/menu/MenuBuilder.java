// Stand-in for AndroidX AppCompat's MenuBuilder (an AAR that Maven Central does not serve): called members only.
package androidx.appcompat.view.menu;

public abstract class MenuBuilder implements android.view.Menu {
}
