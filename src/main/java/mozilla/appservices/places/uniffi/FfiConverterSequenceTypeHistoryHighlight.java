/*
 * Serializes a list of HistoryHighlight records as an element count followed by each record, with
 * FfiConverterTypeHistoryHighlight encoding each one, in list order. allocationSize totals the
 * bytes that layout needs. read reverses write by reading the count and then that many records
 * into a new ArrayList. lift and lower defer to the interface defaults. The Object overloads exist
 * because the interface is implemented raw; they cast and forward to the List-typed methods.
 */
package mozilla.appservices.places.uniffi;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.UCollectionsKt;

public final class FfiConverterSequenceTypeHistoryHighlight implements FfiConverterRustBuffer {
    public static final FfiConverterSequenceTypeHistoryHighlight INSTANCE;

    public long allocationSize(List<HistoryHighlight> value) {
        // Each element's size comes from FfiConverterTypeHistoryHighlight, and the unsigned sum
        // plus the 4-byte prefix is the total, so two highlights cost 4 plus their two sizes.
        ArrayList sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
        Iterator it = value.iterator();
        while (it.hasNext()) {
            HistoryHighlight item = (HistoryHighlight) it.next();
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterTypeHistoryHighlight.INSTANCE.allocationSize(item), sizes);
        }
        // 4 bytes for the element count prefix
        return UCollectionsKt.sumOfULong(sizes) + 4L;
    }

    @Override
    public Object lift(Object o) {
        return lift((RustBuffer) o);
    }

    @Override
    public List<HistoryHighlight> liftFromRustBuffer(RustBuffer buf) {
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(buf);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((List) o);
    }

    @Override
    public List<HistoryHighlight> read(ByteBuffer buf) {
        // A negative count makes the ArrayList constructor throw IllegalArgumentException; fewer
        // than four remaining bytes make getInt throw BufferUnderflowException.
        int len = buf.getInt();
        List<HistoryHighlight> list = new ArrayList<>(len);
        int i = 0;
        // Running len iterations reads len highlights and keeps their wire order.
        while (i < len) {
            i++;
            list.add(FfiConverterTypeHistoryHighlight.INSTANCE.read(buf));
        }
        return list;
    }

    public void write(List<HistoryHighlight> value, ByteBuffer buf) {
        // The header must come before the elements because read takes the count first.
        Iterator it = RenderMode$EnumUnboxingLocalUtility.writeHeader(value, buf);
        while (it.hasNext()) {
            HistoryHighlight item = (HistoryHighlight) it.next();
            FfiConverterTypeHistoryHighlight.INSTANCE.write(item, buf);
        }
    }

    @Override
    public RustBuffer lower(Object o) {
        return lower((List) o);
    }

    public RustBuffer lowerIntoRustBuffer(List<HistoryHighlight> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public List<HistoryHighlight> lift(RustBuffer buf) {
        return (List) FfiConverterRustBuffer.super.lift(buf);
    }

    public RustBuffer lower(List<HistoryHighlight> list) {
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

    private FfiConverterSequenceTypeHistoryHighlight() {
    }

    static {
        INSTANCE = new FfiConverterSequenceTypeHistoryHighlight();
    }
}
