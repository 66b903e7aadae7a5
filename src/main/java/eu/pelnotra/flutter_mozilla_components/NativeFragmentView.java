/*
 * Flutter platform view whose Android view is a full-size frame layout carrying the platform view
 * id. The constructor registers an attach-state listener on that container, and dispose removes it
 * before reporting to Flutter that the view is no longer ready. Fragment mounting goes through
 * attachFragment, which acts only once showFragmentCallback has been assigned. Components are
 * built lazily, the first time a Flutter view attaches.
 */
package eu.pelnotra.flutter_mozilla_components;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentStateManager$1;
import androidx.work.impl.WorkDatabase_Impl$$ExternalSyntheticLambda7;
import androidx.work.impl.model.WorkSpecDao_Impl$$ExternalSyntheticLambda8;

import eu.pelnotra.flutter_mozilla_components.ext.EventSequence;
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents;
import eu.pelnotra.flutter_mozilla_components.widget.BackGestureFilterFrameLayout;

import io.flutter.plugin.platform.PlatformView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class NativeFragmentView implements PlatformView {
  public final BackGestureFilterFrameLayout container;

  /**
   * Built only on the first getValue call, so constructing the view does not create Components.
   */
  public final Lazy components$delegate;

  public final GeckoStateEvents flutterEvents;

  public final FragmentStateManager$1 attachStateListener;

  /** Mounts the browser fragment in the container; false while that cannot be done yet. */
  public Function0<Boolean> showFragmentCallback;

  public NativeFragmentView(
      Activity activity, int viewId, GeckoStateEvents flutterEvents) {
    this.flutterEvents = flutterEvents;
    this.components$delegate =
        LazyKt.lazy(new WorkDatabase_Impl$$ExternalSyntheticLambda7(18));
    this.attachStateListener = new FragmentStateManager$1(this, 11);
    // The container fills its parent in width and height.
    FrameLayout.LayoutParams params =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    this.container =
        new BackGestureFilterFrameLayout(activity, activity);
    this.container.setLayoutParams(params);
    // The Android view id is the platform view id passed in by the caller.
    this.container.setId(viewId);
    // Paired with the removal in dispose.
    this.container.addOnAttachStateChangeListener(this.attachStateListener);
  }

  /** Run once the container is in a window: the browser fragment goes into it. */
  public final void attachFragment() {
    // The callback stays null until it is assigned from outside, and until then this does nothing.
    // Its Boolean result is ignored here, so a false result is not retried.
    if (this.showFragmentCallback != null) {
      this.showFragmentCallback.invoke();
    }
  }

  @Override
  public final void dispose() {
    // Removed first, so this view gets no further attach or detach callbacks once disposal begins.
    this.container.removeOnAttachStateChangeListener(this.attachStateListener);
    // Each event takes the next value of a shared counter, so successive events carry increasing
    // sequence numbers.
    long sequence = EventSequence.counter.incrementAndGet();
    WorkSpecDao_Impl$$ExternalSyntheticLambda8 callback =
        new WorkSpecDao_Impl$$ExternalSyntheticLambda8(3);
    // Tell Flutter the view is no longer ready.
    flutterEvents.onViewReadyStateChange(sequence, false, callback);
  }

  @Override
  public final View getView() {
    return this.container;
  }

  @Override
  public final void onFlutterViewAttached(View flutterView) {
    Components components = (Components) this.components$delegate.getValue();
    // Cleared on every attach, so the engine's initialization has to be reported again. Reading
    // the delegate here also creates Components on first use.
    components.engineReportedInitialized = false;
  }
}
