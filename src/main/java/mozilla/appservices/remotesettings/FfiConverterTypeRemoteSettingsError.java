/*
 * Converts RemoteSettingsException between its Java subclasses and a tagged buffer form: a 4-byte
 * variant tag, then that variant's payload. Tag 1 is Network with a reason string, 2 is Backoff
 * with an unsigned 64-bit seconds count, and 3 is Other with a reason string. read, write and
 * allocationSize each dispatch on the same three cases. Adding a variant means extending all three
 * with a matching tag.
 */
package mozilla.appservices.remotesettings;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;

public final class FfiConverterTypeRemoteSettingsError implements FfiConverterRustBuffer<RemoteSettingsException> {
    private FfiConverterTypeRemoteSettingsError() {
    }

    public static final FfiConverterTypeRemoteSettingsError INSTANCE = new FfiConverterTypeRemoteSettingsError();

    @Override
    public RemoteSettingsException lift(RustBuffer rbuf) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.lift(rbuf);
    }

    @Override
    public RemoteSettingsException liftFromRustBuffer(RustBuffer rbuf) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RemoteSettingsException read(ByteBuffer buf) {
        // The tag is consumed before the payload, so buf must be positioned at the start of an
        // encoded error.
        switch (buf.getInt()) {
            case 1:
                return new RemoteSettingsException.Network(FfiConverterString.INSTANCE.read(buf));
            case 2:
                // Only the seconds value comes from the buffer; the second constructor argument is
                // not read from it.
                return new RemoteSettingsException.Backoff(FfiConverterULong.INSTANCE.read(buf), null);
            case 3:
                return new RemoteSettingsException.Other(FfiConverterString.INSTANCE.read(buf));
            default:
                // Any tag other than 1, 2 or 3, including 0, means the bytes do not match this
                // layout, so decoding stops instead of reading a payload of unknown shape.
                throw new IllegalStateException("invalid error enum value, something is very wrong!!");
        }
    }

    @Override
    public RustBuffer lower(RemoteSettingsException value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(RemoteSettingsException value) throws CharacterCodingException,
            InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public void write(RemoteSettingsException value, ByteBuffer buf) throws CharacterCodingException {
        // The tags written here must match the cases in read.
        if (value instanceof RemoteSettingsException.Network) {
            buf.putInt(1);
            FfiConverterString.INSTANCE.write(((RemoteSettingsException.Network) value).getReason(), buf);
        } else if (value instanceof RemoteSettingsException.Backoff) {
            buf.putInt(2);
            FfiConverterULong.INSTANCE.write(((RemoteSettingsException.Backoff) value).getSeconds(),
                    buf);
        } else if (value instanceof RemoteSettingsException.Other) {
            buf.putInt(3);
            FfiConverterString.INSTANCE.write(((RemoteSettingsException.Other) value).getReason(), buf);
        } else {
            // This is reached for any subclass other than the three handled ones, and nothing has
            // been written to buf before it throws.
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public long allocationSize(RemoteSettingsException value) {
        // 4 bytes for the variant tag plus the variant's payload
        if (value instanceof RemoteSettingsException.Network) {
            // Example: Network with reason "timeout" (7 units) needs 4 + 4 + 21 = 29 bytes.
            return 4L + FfiConverterString.INSTANCE.allocationSize(
                    ((RemoteSettingsException.Network) value).getReason());
        }
        if (value instanceof RemoteSettingsException.Backoff) {
            return 4L + FfiConverterULong.INSTANCE.allocationSize(
                    ((RemoteSettingsException.Backoff) value).getSeconds());
        }
        if (value instanceof RemoteSettingsException.Other) {
            return 4L + FfiConverterString.INSTANCE.allocationSize(
                    ((RemoteSettingsException.Other) value).getReason());
        }
        // Applies the same rule for unhandled subclasses as write.
        throw new NoWhenBranchMatchedException();
    }
}
