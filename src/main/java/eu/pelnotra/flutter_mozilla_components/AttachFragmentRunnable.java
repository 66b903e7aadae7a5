/*
 * Runnable that, when run, asks its NativeFragmentView to mount the browser fragment through
 * attachFragment.
 */
package eu.pelnotra.flutter_mozilla_components;

public final class AttachFragmentRunnable implements Runnable {
  private final NativeFragmentView view;

  public AttachFragmentRunnable(NativeFragmentView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    view.attachFragment();
  }
}
