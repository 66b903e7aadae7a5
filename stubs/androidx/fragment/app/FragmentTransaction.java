// Stand-in for AndroidX's FragmentTransaction (an AAR that Maven Central does not serve): replace and
// remove, run by commitNow.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/** Changes to the fragments of an activity, made together. */
public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> operations = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Shows the fragment in the container, in place of the one there. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        operations.add(() -> {
            Fragment existing = manager.findFragmentById(containerViewId);
            if (existing != null) {
                manager.remove(existing);
            }
            manager.add(containerViewId, fragment);
        });
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        operations.add(() -> manager.remove(fragment));
        return this;
    }

    /** Runs the changes now; after the activity saved its state, it throws as AndroidX does. */
    public void commitNow() {
        if (manager.isStateSaved()) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        for (Runnable operation : operations) {
            operation.run();
        }
    }
}
