/*
 * Serializes a list of HistoryVisitInfo records as an element count followed by each record, with
 * FfiConverterTypeHistoryVisitInfo encoding each one, in list order. allocationSize sums the
 * per-record sizes and the count prefix. write emits the header and then the records, and read
 * consumes the count and then that many records. lift and lower defer to the interface defaults.
 * The Object-typed overloads cast and forward to the List-typed methods because the class
 * implements the interface raw.
 */
package mozilla.appservices.places.uniffi;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.UCollectionsKt;

public final class FfiConverterSequenceTypeHistoryVisitInfo implements FfiConverterRustBuffer {
    public static final FfiConverterSequenceTypeHistoryVisitInfo INSTANCE;

    public long allocationSize(List<HistoryVisitInfo> value) {
        // For three visits the result is 4 plus the three sizes that
        // FfiConverterTypeHistoryVisitInfo reports, summed as unsigned longs.
        ArrayList sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
        Iterator it = value.iterator();
        while (it.hasNext()) {
            HistoryVisitInfo item = (HistoryVisitInfo) it.next();
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterTypeHistoryVisitInfo.INSTANCE.allocationSize(item), sizes);
        }
        // 4 bytes for the element count prefix
        return UCollectionsKt.sumOfULong(sizes) + 4L;
    }

    @Override
    public Object lift(Object o) {
        return lift((RustBuffer) o);
    }

    @Override
    public List<HistoryVisitInfo> liftFromRustBuffer(RustBuffer buf) {
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(buf);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((List) o);
    }

    @Override
    public List<HistoryVisitInfo> read(ByteBuffer buf) {
        // If fewer than four bytes remain, getInt throws BufferUnderflowException; a negative
        // count makes the ArrayList constructor throw IllegalArgumentException.
        int len = buf.getInt();
        List<HistoryVisitInfo> list = new ArrayList<>(len);
        int i = 0;
        // The counter is bumped before each record read, so the loop reads exactly len records in
        // wire order.
        while (i < len) {
            i++;
            list.add(FfiConverterTypeHistoryVisitInfo.INSTANCE.read(buf));
        }
        return list;
    }

    public void write(List<HistoryVisitInfo> value, ByteBuffer buf) {
        // The header must come before the elements, since read needs the count before it can read
        // any record.
        Iterator it = RenderMode$EnumUnboxingLocalUtility.writeHeader(value, buf);
        while (it.hasNext()) {
            HistoryVisitInfo item = (HistoryVisitInfo) it.next();
            FfiConverterTypeHistoryVisitInfo.INSTANCE.write(item, buf);
        }
    }

    @Override
    public RustBuffer lower(Object o) {
        return lower((List) o);
    }

    public RustBuffer lowerIntoRustBuffer(List<HistoryVisitInfo> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public List<HistoryVisitInfo> lift(RustBuffer buf) {
        return (List) FfiConverterRustBuffer.super.lift(buf);
    }

    public RustBuffer lower(List<HistoryVisitInfo> list) {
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

    private FfiConverterSequenceTypeHistoryVisitInfo() {
    }

    static {
        INSTANCE = new FfiConverterSequenceTypeHistoryVisitInfo();
    }
}
