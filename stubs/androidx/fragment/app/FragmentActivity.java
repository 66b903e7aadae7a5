// Stand-in for AndroidX's FragmentActivity (an AAR that Maven Central does not serve): an activity, and
// no more than the app's code calls.
package androidx.fragment.app;

import android.app.Activity;

/** An activity that hosts fragments. */
public class FragmentActivity extends Activity {
}
