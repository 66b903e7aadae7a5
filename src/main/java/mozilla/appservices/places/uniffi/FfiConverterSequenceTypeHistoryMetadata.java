/*
 * Serializes a list of HistoryMetadata records as an element count followed by each record, in
 * list order, with FfiConverterTypeHistoryMetadata encoding each one. allocationSize reports the
 * bytes for that layout, write emits it through writeHeader and the element converter, and read
 * rebuilds a new ArrayList from it. Since the interface is implemented without a type argument,
 * the Object overloads cast their argument and forward, so a wrong type fails with
 * ClassCastException.
 */
package mozilla.appservices.places.uniffi;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.UCollectionsKt;

public final class FfiConverterSequenceTypeHistoryMetadata implements FfiConverterRustBuffer {
    public static final FfiConverterSequenceTypeHistoryMetadata INSTANCE;

    public long allocationSize(List<HistoryMetadata> value) {
        // An empty list contributes no element sizes, so the total is the 4-byte prefix alone;
        // otherwise each record's size is added as an unsigned long.
        ArrayList sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
        Iterator it = value.iterator();
        while (it.hasNext()) {
            HistoryMetadata item = (HistoryMetadata) it.next();
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterTypeHistoryMetadata.INSTANCE.allocationSize(item), sizes);
        }
        // 4 bytes for the element count prefix
        return UCollectionsKt.sumOfULong(sizes) + 4L;
    }

    @Override
    public Object lift(Object o) {
        return lift((RustBuffer) o);
    }

    @Override
    public List<HistoryMetadata> liftFromRustBuffer(RustBuffer buf) {
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(buf);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((List) o);
    }

    @Override
    public List<HistoryMetadata> read(ByteBuffer buf) {
        // The count is read in the buffer's current byte order and pre-sizes the list; a negative
        // count throws IllegalArgumentException.
        int len = buf.getInt();
        List<HistoryMetadata> list = new ArrayList<>(len);
        int i = 0;
        // Exactly len records are read, one per iteration, preserving the order they were written
        // in.
        while (i < len) {
            i++;
            list.add(FfiConverterTypeHistoryMetadata.INSTANCE.read(buf));
        }
        return list;
    }

    public void write(List<HistoryMetadata> value, ByteBuffer buf) {
        // writeHeader returns the iterator over value, so the records follow the header in
        // iteration order, matching what read expects.
        Iterator it = RenderMode$EnumUnboxingLocalUtility.writeHeader(value, buf);
        while (it.hasNext()) {
            HistoryMetadata item = (HistoryMetadata) it.next();
            FfiConverterTypeHistoryMetadata.INSTANCE.write(item, buf);
        }
    }

    @Override
    public RustBuffer lower(Object o) {
        return lower((List) o);
    }

    public RustBuffer lowerIntoRustBuffer(List<HistoryMetadata> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public List<HistoryMetadata> lift(RustBuffer buf) {
        return (List) FfiConverterRustBuffer.super.lift(buf);
    }

    public RustBuffer lower(List<HistoryMetadata> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }

    @Override
    public void write(Object o, ByteBuffer buf) {
        write((List) o, buf);
    }

    @Override
    public long allocationSize(Object o) {
        return allocationSize((List) o);
    }

    private FfiConverterSequenceTypeHistoryMetadata() {
    }

    static {
        INSTANCE = new FfiConverterSequenceTypeHistoryMetadata();
    }
}
