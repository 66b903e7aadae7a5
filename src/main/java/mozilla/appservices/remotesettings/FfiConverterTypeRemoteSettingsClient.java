/*
 * Passes RemoteSettingsClient objects across the boundary as 64-bit handles rather than as
 * serialized data. lift wraps a received handle in a new RemoteSettingsClient, and lower hands
 * over the value returned by uniffiCloneHandle. read and write place that handle in a buffer as a
 * single long.
 */
package mozilla.appservices.remotesettings;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import org.json.JSONException;

public final class FfiConverterTypeRemoteSettingsClient implements FfiConverter<RemoteSettingsClient, Long> {
    private FfiConverterTypeRemoteSettingsClient() {
    }

    public static final FfiConverterTypeRemoteSettingsClient INSTANCE = new FfiConverterTypeRemoteSettingsClient();

    public RemoteSettingsClient lift(long value) {
        return new RemoteSettingsClient(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public RemoteSettingsClient lift(Long value) {
        // Unboxing a null Long here throws NullPointerException.
        return lift(value.longValue());
    }

    @Override
    public RemoteSettingsClient liftFromRustBuffer(RustBuffer rbuf) throws InternalException, JSONException {
        return FfiConverter.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RemoteSettingsClient read(ByteBuffer buf) {
        return lift(buf.getLong());
    }

    @Override
    public Long lower(RemoteSettingsClient value) throws InternalException {
        return value.uniffiCloneHandle();
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(RemoteSettingsClient value) throws CharacterCodingException,
            InternalException {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    @Override
    public void write(RemoteSettingsClient value, ByteBuffer buf) throws InternalException {
        // Writes the same handle that lower returns as 8 bytes, matching read's getLong and the
        // fixed allocationSize.
        buf.putLong(lower(value).longValue());
    }

    @Override
    public long allocationSize(RemoteSettingsClient value) {
        return 8L;
    }
}
