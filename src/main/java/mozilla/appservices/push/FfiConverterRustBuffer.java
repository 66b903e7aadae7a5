package mozilla.appservices.push;

import java.nio.charset.CharacterCodingException;

/**
 * A converter whose values cross the boundary serialized in a RustBuffer.
 */
public interface FfiConverterRustBuffer<K> extends FfiConverter<K, RustBuffer> {
    @Override
    default K lift(RustBuffer value) {
        return liftFromRustBuffer(value);
    }

    @Override
    default RustBuffer lower(K value) throws CharacterCodingException, InternalException {
        return lowerIntoRustBuffer(value);
    }
}
