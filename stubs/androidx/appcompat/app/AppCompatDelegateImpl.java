// Stand-in for AndroidX AppCompat's AppCompatDelegateImpl (an AAR that Maven Central does not serve): called members only.
package androidx.appcompat.app;

import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.core.view.ViewPropertyAnimatorCompat;

public class AppCompatDelegateImpl {
    public Object mActionMode;
    public View mActionModeView;
    public PopupWindow mActionModePopup;
    public Runnable mShowActionModePopup;
    public ViewPropertyAnimatorCompat mFadeAnim;
    public Window mWindow;
    public View mSubDecor;

    public void updateBackInvokedCallbackState() {
    }
}
