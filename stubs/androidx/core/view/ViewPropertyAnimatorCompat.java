// Stand-in for AndroidX core's ViewPropertyAnimatorCompat (over the view's own animator) (an AAR that Maven Central does not serve): called members only.
package androidx.core.view;

import android.view.View;

public final class ViewPropertyAnimatorCompat {
    private final View view;

    public ViewPropertyAnimatorCompat(View view) {
        this.view = view;
    }

    public ViewPropertyAnimatorCompat alpha(float value) {
        view.animate().alpha(value);
        return this;
    }

    public ViewPropertyAnimatorCompat setListener(ViewPropertyAnimatorListener listener) {
        return this;
    }

    public void cancel() {
        view.animate().cancel();
    }
}
