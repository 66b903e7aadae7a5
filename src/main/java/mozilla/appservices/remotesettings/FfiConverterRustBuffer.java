package mozilla.appservices.remotesettings;

import java.nio.charset.CharacterCodingException;

import org.json.JSONException;

/**
 * A converter whose values cross the boundary serialized in a RustBuffer.
 */
public interface FfiConverterRustBuffer<K> extends FfiConverter<K, RustBuffer> {
    @Override
    default K lift(RustBuffer value) throws InternalException, JSONException {
        return liftFromRustBuffer(value);
    }

    @Override
    default RustBuffer lower(K value) throws CharacterCodingException, InternalException {
        return lowerIntoRustBuffer(value);
    }
}
