package io.flutter.util;

/** The base class that R8 gave the hit results of a long press; it adds Flutter's ViewVisitor. */
public class ViewUtils {
    public ViewUtils() {
    }

    /** Flutter's test of a view while walking a view tree. */
    public interface ViewVisitor {
        boolean run(android.view.View view);
    }
}
