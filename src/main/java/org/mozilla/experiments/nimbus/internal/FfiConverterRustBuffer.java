/*
 * A converter whose native form is a RustBuffer holding the encoded value.
 */
package org.mozilla.experiments.nimbus.internal;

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
