// Stand-in for the shrunk build's androidx.appcompat.app.AppCompatDelegateImpl$7 (an animator listener
// that ends an action mode's fade) (an AAR that Maven Central does not serve): called members only.
package androidx.appcompat.app;

import androidx.core.view.ViewPropertyAnimatorListener;

public final class AppCompatDelegateImpl$7 implements ViewPropertyAnimatorListener {
    public final Object this$1;
    public final int classId;

    public AppCompatDelegateImpl$7(Object owner, int classId) {
        this.this$1 = owner;
        this.classId = classId;
    }
}
