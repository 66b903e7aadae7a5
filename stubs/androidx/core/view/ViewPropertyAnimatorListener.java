// Stand-in for AndroidX core's ViewPropertyAnimatorListener (an AAR that Maven Central does not serve): called members only.
package androidx.core.view;

public interface ViewPropertyAnimatorListener {
}
