// Stand-in for AndroidX's Fragment (an AAR that Maven Central does not serve): a part of an activity
// with its own view, made and dropped by the FragmentManager stand-in; called members only.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A part of an activity's screen. */
public class Fragment {
    FragmentActivity host;
    View view;
    int containerId;
    boolean added;
    boolean removing;
    private Bundle arguments;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public final Context requireContext() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onDestroyView() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public final View getView() {
        return view;
    }

    public final boolean isAdded() {
        return added;
    }

    /** Fragments are never detached here: they are only added and removed. */
    public final boolean isDetached() {
        return false;
    }

    public final boolean isRemoving() {
        return removing;
    }
}
