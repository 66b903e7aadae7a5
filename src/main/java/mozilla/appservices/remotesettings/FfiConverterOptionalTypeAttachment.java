/*
 * Encodes an Attachment that may be null for the RustBuffer boundary. A byte of 0 stands for null.
 * A byte of 1 is followed by the FfiConverterTypeAttachment encoding. The size, write and read
 * methods share this layout, and the lift and lower methods are handed to the default methods of
 * FfiConverterRustBuffer.
 */
package mozilla.appservices.remotesettings;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import org.json.JSONException;

public final class FfiConverterOptionalTypeAttachment implements FfiConverterRustBuffer<Attachment> {
    public static final FfiConverterOptionalTypeAttachment INSTANCE = new FfiConverterOptionalTypeAttachment();

    private FfiConverterOptionalTypeAttachment() {
    }

    /**
     * This method mirrors write, so the buffer reserved for it is filled exactly: one byte when
     * null, or the inner size plus one.
     */
    public long allocationSize(Attachment attachment) {
        if (attachment == null) {
            return 1L;
        }
        return FfiConverterTypeAttachment.INSTANCE.allocationSize(attachment) + 1;
    }

    public void write(Attachment attachment, ByteBuffer buf) throws CharacterCodingException {
        if (attachment == null) {
            buf.put((byte) 0);
            return;
        }
        buf.put((byte) 1);
        FfiConverterTypeAttachment.INSTANCE.write(attachment, buf);
    }

    public Attachment read(ByteBuffer buf) {
        // Reading always consumes the tag first. Only 0 yields null, and any other value decodes
        // an Attachment from the following bytes.
        if (buf.get() == ((byte) 0)) {
            return null;
        }
        return FfiConverterTypeAttachment.INSTANCE.read(buf);
    }

    @Override
    public Attachment liftFromRustBuffer(RustBuffer buffer) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(buffer);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Attachment attachment) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(attachment);
    }

    @Override
    public Attachment lift(RustBuffer buffer) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.lift(buffer);
    }

    @Override
    public RustBuffer lower(Attachment attachment) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(attachment);
    }
}
