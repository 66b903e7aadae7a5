package mozilla.components.support.images.decoder;

/** Argument checks shared by several callers. */
public final class AndroidImageDecoder$$ExternalSyntheticLambda0 {
    private AndroidImageDecoder$$ExternalSyntheticLambda0() {
    }

    /** Thrown where an argument does not meet what the callee requires. */
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
