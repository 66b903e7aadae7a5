/*
 * Encodes a RemoteSettingsServer that may be null. The encoding is a single tag byte, 0 for null
 * and 1 for present, followed in the present case by the FfiConverterTypeRemoteSettingsServer
 * encoding. allocationSize, write and read all assume this same layout, so changing one means
 * changing all three. The typed lift and lower overrides defer to FfiConverterRustBuffer's default
 * implementations.
 */
package mozilla.appservices.remotesettings;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import org.json.JSONException;

public final class FfiConverterOptionalTypeRemoteSettingsServer implements FfiConverterRustBuffer<RemoteSettingsServer> {
    public static final FfiConverterOptionalTypeRemoteSettingsServer INSTANCE = new FfiConverterOptionalTypeRemoteSettingsServer();

    private FfiConverterOptionalTypeRemoteSettingsServer() {
    }

    /**
     * The size counts the tag together with the inner size. If the inner server encoding is 9
     * bytes, the result is 10, and a null server needs 1.
     */
    public long allocationSize(RemoteSettingsServer remoteSettingsServer) {
        if (remoteSettingsServer == null) {
            return 1L;
        }
        return FfiConverterTypeRemoteSettingsServer.INSTANCE.allocationSize(remoteSettingsServer) + 1;
    }

    public void write(RemoteSettingsServer remoteSettingsServer, ByteBuffer buf) throws CharacterCodingException {
        // The early return after the 0 byte keeps a null value to exactly the one byte counted by
        // allocationSize.
        if (remoteSettingsServer == null) {
            buf.put((byte) 0);
            return;
        }
        buf.put((byte) 1);
        FfiConverterTypeRemoteSettingsServer.INSTANCE.write(remoteSettingsServer, buf);
    }

    public RemoteSettingsServer read(ByteBuffer buf) {
        // Any tag other than 0 is taken as present. The buffer position then moves on to the
        // server bytes for the inner read.
        if (buf.get() == ((byte) 0)) {
            return null;
        }
        return FfiConverterTypeRemoteSettingsServer.INSTANCE.read(buf);
    }

    @Override
    public RemoteSettingsServer liftFromRustBuffer(RustBuffer buffer) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(buffer);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(RemoteSettingsServer remoteSettingsServer) throws CharacterCodingException,
            InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(remoteSettingsServer);
    }

    @Override
    public RemoteSettingsServer lift(RustBuffer buffer) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.lift(buffer);
    }

    @Override
    public RustBuffer lower(RemoteSettingsServer remoteSettingsServer) throws CharacterCodingException,
            InternalException {
        return FfiConverterRustBuffer.super.lower(remoteSettingsServer);
    }
}
