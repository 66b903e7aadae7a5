package androidx.fragment.app;

import android.view.View;

import eu.pelnotra.flutter_mozilla_components.AttachFragmentRunnable;
import eu.pelnotra.flutter_mozilla_components.NativeFragmentView;

/**
 * One of the app's listeners under a name of AndroidX Fragment's in the shrunk build; with classId
 * 11 it is the attach-state listener of a NativeFragmentView's container: once the container is in
 * a window, the browser fragment is mounted in it, after the current layout pass.
 */
public final class FragmentStateManager$1 implements View.OnAttachStateChangeListener {
    public final Object this$0;
    public final int $r8$classId;

    public FragmentStateManager$1(Object target, int classId) {
        this.this$0 = target;
        this.$r8$classId = classId;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        NativeFragmentView nativeView = (NativeFragmentView) this.this$0;
        view.post(new AttachFragmentRunnable(nativeView));
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
