// Placeholder: only the member that the pigeons/ files read, so that they compile. Its own issue
// makes it the layout.
package eu.pelnotra.flutter_mozilla_components.widget;

public class BackGestureFilterFrameLayout {
    /** Read to make sure the class is initialised. */
    public static int $r8$clinit;
}
