/*
 * Serializes an Attachment as five consecutive fields inside a shared ByteBuffer: four
 * length-prefixed strings (filename, mimetype, location, hash) followed by an unsigned 64-bit
 * size. read and write must visit the fields in this same order, because nothing in the encoding
 * marks which field is which. allocationSize must cover the same five fields. The RustBuffer-level
 * methods are left to FfiConverterRustBuffer's default implementations.
 */
package mozilla.appservices.remotesettings;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import org.json.JSONException;

public final class FfiConverterTypeAttachment implements FfiConverterRustBuffer<Attachment> {
    private FfiConverterTypeAttachment() {
    }

    public static final FfiConverterTypeAttachment INSTANCE = new FfiConverterTypeAttachment();

    @Override
    public Attachment read(ByteBuffer buf) {
        // Java evaluates arguments left to right, so the four string reads consume filename,
        // mimetype, location and hash in the order write emitted them.
        return new Attachment(
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.read(buf),
            null);
    }

    @Override
    public void write(Attachment value, ByteBuffer buf) throws CharacterCodingException {
        // Any reordering here must be mirrored in read, or the strings land in the wrong fields
        // without any error.
        FfiConverterString.INSTANCE.write(value.getFilename(), buf);
        FfiConverterString.INSTANCE.write(value.getMimetype(), buf);
        FfiConverterString.INSTANCE.write(value.getLocation(), buf);
        FfiConverterString.INSTANCE.write(value.getHash(), buf);
        FfiConverterULong.INSTANCE.write(value.getSize(), buf);
    }

    @Override
    public long allocationSize(Attachment value) {
        // This is the sum of the per-field bounds; for example, filename "a.png" contributes 4 +
        // 3*5 = 19 bytes.
        return 0L
                + FfiConverterString.INSTANCE.allocationSize(value.getFilename())
                + FfiConverterString.INSTANCE.allocationSize(value.getMimetype())
                + FfiConverterString.INSTANCE.allocationSize(value.getLocation())
                + FfiConverterString.INSTANCE.allocationSize(value.getHash())
                + FfiConverterULong.INSTANCE.allocationSize(value.getSize());
    }

    @Override
    public Attachment liftFromRustBuffer(RustBuffer rbuf) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Attachment value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public Attachment lift(RustBuffer rbuf) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.lift(rbuf);
    }

    @Override
    public RustBuffer lower(Attachment value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
