// Stand-in for AndroidX's FragmentManager (an AAR that Maven Central does not serve): the fragments of
// an activity by container view, added and removed at once, with the calls the app makes.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/** Adds fragments to the container views of an activity, and removes them. */
public class FragmentManager {
    private final FragmentActivity activity;
    private final Map<Integer, Fragment> fragments = new HashMap<>();
    /** Set once the activity has saved its state, until it starts again. */
    boolean stateSaved;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** The fragment shown in the container of that id. */
    public Fragment findFragmentById(int id) {
        return fragments.get(id);
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    void add(int containerId, Fragment fragment) {
        ViewGroup container = activity.findViewById(containerId);
        if (container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId));
        }
        fragment.host = activity;
        fragment.containerId = containerId;
        fragment.added = true;
        fragments.put(containerId, fragment);
        View view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        fragment.view = view;
        if (view != null) {
            container.addView(view);
            fragment.onViewCreated(view, null);
        }
    }

    void remove(Fragment fragment) {
        if (fragments.get(fragment.containerId) != fragment) {
            return;
        }
        fragment.removing = true;
        if (fragment.view != null) {
            fragment.onDestroyView();
            ((ViewGroup) activity.findViewById(fragment.containerId)).removeView(fragment.view);
            fragment.view = null;
        }
        fragments.remove(fragment.containerId);
        fragment.added = false;
        fragment.removing = false;
        fragment.host = null;
    }
}
