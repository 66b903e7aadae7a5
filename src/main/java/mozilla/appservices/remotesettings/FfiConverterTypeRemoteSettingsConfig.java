/*
 * Serializes a RemoteSettingsConfig as three optional fields in sequence: server, bucket name and
 * app context, each through its own optional converter. The field order in read, write and
 * allocationSize must stay identical, because read takes values from the buffer by position.
 * Whole-buffer lifting and lowering come from FfiConverterRustBuffer's default methods.
 */
package mozilla.appservices.remotesettings;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import org.json.JSONException;

public final class FfiConverterTypeRemoteSettingsConfig implements FfiConverterRustBuffer<RemoteSettingsConfig> {
    private FfiConverterTypeRemoteSettingsConfig() {
    }

    public static final FfiConverterTypeRemoteSettingsConfig INSTANCE = new FfiConverterTypeRemoteSettingsConfig();

    @Override
    public RemoteSettingsConfig read(ByteBuffer buf) {
        // Constructor arguments are evaluated left to right, so the server is read first, then the
        // bucket name, then the app context, matching write.
        return new RemoteSettingsConfig(
            FfiConverterOptionalTypeRemoteSettingsServer.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalTypeRemoteSettingsContext.INSTANCE.read(buf));
    }

    @Override
    public void write(RemoteSettingsConfig value, ByteBuffer buf) throws CharacterCodingException {
        // Each getter's result, null included, is handed to its optional converter, which decides
        // how absence is encoded.
        FfiConverterOptionalTypeRemoteSettingsServer.INSTANCE.write(value.getServer(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getBucketName(), buf);
        FfiConverterOptionalTypeRemoteSettingsContext.INSTANCE.write(value.getAppContext(), buf);
    }

    @Override
    public long allocationSize(RemoteSettingsConfig value) {
        // The sum runs over the same three fields as write; a field added to write must also be
        // added here, or the buffer may be undersized.
        return 0L
                + FfiConverterOptionalTypeRemoteSettingsServer.INSTANCE.allocationSize(value.getServer())
                + FfiConverterOptionalString.INSTANCE.allocationSize(value.getBucketName())
                + FfiConverterOptionalTypeRemoteSettingsContext.INSTANCE.allocationSize(value.getAppContext());
    }

    @Override
    public RemoteSettingsConfig liftFromRustBuffer(RustBuffer rbuf) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(RemoteSettingsConfig value) throws CharacterCodingException,
            InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public RemoteSettingsConfig lift(RustBuffer rbuf) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.lift(rbuf);
    }

    @Override
    public RustBuffer lower(RemoteSettingsConfig value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
