/*
 * Encodes a RemoteSettingsContext that may be null as a presence byte, then the
 * FfiConverterTypeRemoteSettingsContext encoding when the value is present. Writing puts 0 for
 * null, or 1 followed by the context bytes. Reading checks that byte to choose between null and
 * decoding. allocationSize counts the tag, so callers that size a buffer from it have room for
 * everything write emits. RustBuffer conversion goes through the FfiConverterRustBuffer default
 * methods.
 */
package mozilla.appservices.remotesettings;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import org.json.JSONException;

public final class FfiConverterOptionalTypeRemoteSettingsContext implements FfiConverterRustBuffer<RemoteSettingsContext> {
    public static final FfiConverterOptionalTypeRemoteSettingsContext INSTANCE = new FfiConverterOptionalTypeRemoteSettingsContext();

    private FfiConverterOptionalTypeRemoteSettingsContext() {
    }

    /**
     * The size is the inner context size plus one tag byte. For example, a context the inner
     * converter sizes at 30 bytes needs 31, and a null context needs 1.
     */
    public long allocationSize(RemoteSettingsContext remoteSettingsContext) {
        if (remoteSettingsContext == null) {
            return 1L;
        }
        return FfiConverterTypeRemoteSettingsContext.INSTANCE.allocationSize(remoteSettingsContext) + 1;
    }

    public void write(RemoteSettingsContext remoteSettingsContext, ByteBuffer buf) throws CharacterCodingException {
        // A null context writes only the tag and returns early, so nothing else is appended.
        if (remoteSettingsContext == null) {
            buf.put((byte) 0);
            return;
        }
        buf.put((byte) 1);
        FfiConverterTypeRemoteSettingsContext.INSTANCE.write(remoteSettingsContext, buf);
    }

    public RemoteSettingsContext read(ByteBuffer buf) {
        // The tag byte is consumed here whatever its value. A 0 ends the read with null, and any
        // other value decodes the context from the next bytes.
        if (buf.get() == ((byte) 0)) {
            return null;
        }
        return FfiConverterTypeRemoteSettingsContext.INSTANCE.read(buf);
    }

    @Override
    public RemoteSettingsContext liftFromRustBuffer(RustBuffer buffer) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(buffer);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(RemoteSettingsContext remoteSettingsContext) throws CharacterCodingException,
            InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(remoteSettingsContext);
    }

    @Override
    public RemoteSettingsContext lift(RustBuffer buffer) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.lift(buffer);
    }

    @Override
    public RustBuffer lower(RemoteSettingsContext remoteSettingsContext) throws CharacterCodingException,
            InternalException {
        return FfiConverterRustBuffer.super.lower(remoteSettingsContext);
    }
}
