/*
 * Encodes a map from string keys to RemoteSettingsRecord values that may be null, by putting a
 * one-byte presence tag in front of the map encoding from
 * FfiConverterMapStringTypeRemoteSettingsRecord. allocationSize, write and read must agree on the
 * layout. A null map is the single byte 0. A present map is 1 followed by the map bytes. The class
 * implements the raw FfiConverterRustBuffer type, so its Object-typed overrides cast their
 * argument and forward to the typed overloads, and lift and lower defer to the interface's default
 * methods.
 */
package mozilla.appservices.remotesettings;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.util.Map;

import org.json.JSONException;

public final class FfiConverterOptionalMapStringTypeRemoteSettingsRecord implements FfiConverterRustBuffer {
    /**
     * This is the single shared converter, since the private constructor stops any other instance
     * from being made.
     */
    public static final FfiConverterOptionalMapStringTypeRemoteSettingsRecord INSTANCE = new FfiConverterOptionalMapStringTypeRemoteSettingsRecord();

    private FfiConverterOptionalMapStringTypeRemoteSettingsRecord() {
    }

    /**
     * The size must match what write puts into the buffer. A null map needs only the tag byte.
     * Otherwise the size is the map's own size plus one, so a map encoding of 40 bytes gives 41.
     */
    public long allocationSize(Map<String, RemoteSettingsRecord> map) {
        if (map == null) {
            return 1L;
        }
        return FfiConverterMapStringTypeRemoteSettingsRecord.INSTANCE.allocationSize(map) + 1;
    }

    public void write(Map<String, RemoteSettingsRecord> map, ByteBuffer buf) throws CharacterCodingException {
        if (map == null) {
            buf.put((byte) 0);
            return;
        }
        buf.put((byte) 1);
        FfiConverterMapStringTypeRemoteSettingsRecord.INSTANCE.write(map, buf);
    }

    @Override
    public Map<String, RemoteSettingsRecord> read(ByteBuffer buf) throws JSONException {
        // Only a tag of 0 means absent, and any other byte value is read as present. The tag byte
        // is consumed in both cases, so the map is decoded from the bytes right after it.
        if (buf.get() == ((byte) 0)) {
            return null;
        }
        return FfiConverterMapStringTypeRemoteSettingsRecord.INSTANCE.read(buf);
    }

    @Override
    public Object lift(Object o) throws InternalException, JSONException {
        return lift((RustBuffer) o);
    }

    @Override
    public Map<String, RemoteSettingsRecord> liftFromRustBuffer(RustBuffer buffer) throws InternalException,
            JSONException {
        return (Map) FfiConverterRustBuffer.super.liftFromRustBuffer(buffer);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Object o) throws CharacterCodingException, InternalException {
        return lowerIntoRustBuffer((Map) o);
    }

    @Override
    public RustBuffer lower(Object o) throws CharacterCodingException, InternalException {
        return lower((Map) o);
    }

    public RustBuffer lowerIntoRustBuffer(Map<String, RemoteSettingsRecord> map) throws CharacterCodingException,
            InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(map);
    }

    @Override
    public Map<String, RemoteSettingsRecord> lift(RustBuffer buffer) throws InternalException, JSONException {
        return (Map) FfiConverterRustBuffer.super.lift(buffer);
    }

    public RustBuffer lower(Map<String, RemoteSettingsRecord> map) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(map);
    }

    @Override
    public long allocationSize(Object o) {
        return allocationSize((Map) o);
    }

    @Override
    public void write(Object o, ByteBuffer buf) throws CharacterCodingException {
        write((Map) o, buf);
    }
}
