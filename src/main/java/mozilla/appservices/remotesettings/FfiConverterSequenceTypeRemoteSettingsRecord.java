/*
 * Encodes a list of RemoteSettingsRecord as a 4-byte element count followed by each record's
 * FfiConverterTypeRemoteSettingsRecord encoding. allocationSize adds the per-record sizes, as an
 * unsigned sum, and then adds 4. write takes an iterator from
 * RenderMode$EnumUnboxingLocalUtility.writeHeader and serializes each record after the header.
 * read reverses this by reading the int count and then that many records.
 * FfiConverterOptionalSequenceTypeRemoteSettingsRecord calls into this converter after its tag
 * byte. The Object overloads exist because the raw FfiConverterRustBuffer interface is
 * implemented, and they cast and forward to the typed versions.
 */
package mozilla.appservices.remotesettings;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.UCollectionsKt;

import org.json.JSONException;

public final class FfiConverterSequenceTypeRemoteSettingsRecord implements FfiConverterRustBuffer {
    /**
     * This is the single instance, also used by the optional-list converter.
     */
    public static final FfiConverterSequenceTypeRemoteSettingsRecord INSTANCE = new FfiConverterSequenceTypeRemoteSettingsRecord();

    private FfiConverterSequenceTypeRemoteSettingsRecord() {
    }

    public long allocationSize(List<RemoteSettingsRecord> list) {
        // The getClass call makes a null list fail with NullPointerException here. Null lists are
        // handled by the optional wrapper instead.
        list.getClass();
        // Each record's size is collected into this list for the unsigned sum. Its initial
        // capacity is the input list's size.
        ArrayList sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        // Two records sized at 50 and 70 bytes give 120, and the count field brings the total to
        // 124. An empty list gives 4.
        for (RemoteSettingsRecord record : list) {
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterTypeRemoteSettingsRecord.INSTANCE.allocationSize(record),
                    sizes);
        }
        // Element sizes plus 4 bytes for the element count.
        return UCollectionsKt.sumOfULong(sizes) + 4;
    }

    public void write(List<RemoteSettingsRecord> list, ByteBuffer buf) throws CharacterCodingException {
        // The records are written in iteration order after the header, and read decodes them in
        // that same order.
        Iterator iterator = RenderMode$EnumUnboxingLocalUtility.writeHeader(list, buf);
        while (iterator.hasNext()) {
            RemoteSettingsRecord it = (RemoteSettingsRecord) iterator.next();
            FfiConverterTypeRemoteSettingsRecord.INSTANCE.write(it, buf);
        }
    }

    @Override
    public List<RemoteSettingsRecord> read(ByteBuffer buf) throws JSONException {
        // A count of 0 returns an empty list. A negative count throws IllegalArgumentException
        // when the ArrayList is created.
        int len = buf.getInt();
        List<RemoteSettingsRecord> list = new ArrayList<>(len);
        int i = 0;
        // Records are decoded in sequence from the current position. A record read that throws
        // JSONException stops the whole list read, and no partial list is returned.
        while (i < len) {
            list.add(FfiConverterTypeRemoteSettingsRecord.INSTANCE.read(buf));
            i++;
        }
        return list;
    }

    @Override
    public Object lift(Object o) throws InternalException, JSONException {
        return lift((RustBuffer) o);
    }

    @Override
    public List<RemoteSettingsRecord> liftFromRustBuffer(RustBuffer buffer) throws InternalException, JSONException {
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(buffer);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Object o) throws CharacterCodingException, InternalException {
        return lowerIntoRustBuffer((List) o);
    }

    @Override
    public RustBuffer lower(Object o) throws CharacterCodingException, InternalException {
        return lower((List) o);
    }

    public RustBuffer lowerIntoRustBuffer(List<RemoteSettingsRecord> list) throws CharacterCodingException,
            InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public List<RemoteSettingsRecord> lift(RustBuffer buffer) throws InternalException, JSONException {
        return (List) FfiConverterRustBuffer.super.lift(buffer);
    }

    public RustBuffer lower(List<RemoteSettingsRecord> list) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(list);
    }

    @Override
    public void write(Object o, ByteBuffer buf) throws CharacterCodingException {
        write((List) o, buf);
    }

    @Override
    public long allocationSize(Object o) {
        return allocationSize((List) o);
    }
}
