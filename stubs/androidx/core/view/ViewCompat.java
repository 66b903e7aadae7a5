// Stand-in for AndroidX core's ViewCompat (an AAR that Maven Central does not serve): called members only.
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    public static ViewPropertyAnimatorCompat animate(View view) {
        return new ViewPropertyAnimatorCompat(view);
    }
}
