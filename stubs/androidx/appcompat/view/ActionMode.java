// Stand-in for AndroidX AppCompat's ActionMode (an AAR that Maven Central does not serve): called members only.
package androidx.appcompat.view;

public abstract class ActionMode {
}
