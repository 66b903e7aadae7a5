package mozilla.appservices.remotetabs;

/**
 * A converter whose values cross the boundary serialized in a RustBuffer.
 */
public interface FfiConverterRustBuffer<K> extends FfiConverter<K, RustBuffer> {
    @Override
    default K lift(RustBuffer value) {
        return liftFromRustBuffer(value);
    }

    @Override
    default RustBuffer lower(K value) {
        return lowerIntoRustBuffer(value);
    }
}
