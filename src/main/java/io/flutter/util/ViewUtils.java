package io.flutter.util;

/** The base class that R8 gave the hit results of a long press; it adds nothing. */
public class ViewUtils {
    public ViewUtils() {
    }
}
