// Stand-in for AndroidX's FragmentActivity (an AAR that Maven Central does not serve): an activity with
// a fragment manager, and no more than the app's code calls.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

/** An activity that hosts fragments. */
public class FragmentActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragmentManager.stateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragmentManager.stateSaved = true;
    }
}
