package mozilla.components.support.images.decoder;

/** Argument checks shared by several callers. */
public final class AndroidImageDecoder$$ExternalSyntheticLambda0 {
    private AndroidImageDecoder$$ExternalSyntheticLambda0() {
    }

    /** Thrown where an argument does not meet what the callee requires. */
    public static void m$1(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A step with no effect on its caller (CallbackWrapper.updateCodecParameters), which returns after it. */
    public static void m() {
    }
}
