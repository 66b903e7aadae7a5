/*
 * Serializes a list of booleans as an element count followed by each value in list order, with
 * FfiConverterBoolean encoding each element. allocationSize sums the element sizes plus the count
 * prefix. read rebuilds a new ArrayList from the buffer, and write walks the list after
 * writeHeader. The class implements the interface without a type argument, so the Object-typed
 * overloads cast their argument and forward to the List-typed ones.
 */
package mozilla.appservices.places.uniffi;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.UCollectionsKt;

public final class FfiConverterSequenceBoolean implements FfiConverterRustBuffer {
    public static final FfiConverterSequenceBoolean INSTANCE;

    public long allocationSize(List<Boolean> value) {
        // The list is pre-sized to the input's size; with an empty input nothing is added and the
        // result is just the 4-byte prefix.
        ArrayList sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
        Iterator it = value.iterator();
        while (it.hasNext()) {
            // Unboxing means a null element throws NullPointerException here and again in write.
            boolean item = ((Boolean) it.next()).booleanValue();
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI_2(item), sizes);
        }
        // 4 bytes for the element count prefix
        return UCollectionsKt.sumOfULong(sizes) + 4L;
    }

    @Override
    public Object lift(Object o) {
        return lift((RustBuffer) o);
    }

    @Override
    public List<Boolean> liftFromRustBuffer(RustBuffer buf) {
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(buf);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((List) o);
    }

    @Override
    public List<Boolean> read(ByteBuffer buf) {
        // The count is read in the buffer's current byte order; a negative count makes the
        // ArrayList constructor throw IllegalArgumentException.
        int len = buf.getInt();
        List<Boolean> list = new ArrayList<>(len);
        int i = 0;
        while (i < len) {
            // The counter advances before the element read, so exactly len elements are consumed,
            // in wire order.
            i++;
            list.add(Boolean.valueOf(FfiConverterBoolean.INSTANCE.read(buf)));
        }
        return list;
    }

    public void write(List<Boolean> value, ByteBuffer buf) {
        Iterator it = RenderMode$EnumUnboxingLocalUtility.writeHeader(value, buf);
        while (it.hasNext()) {
            FfiConverterBoolean.INSTANCE.write(((Boolean) it.next()).booleanValue(), buf);
        }
    }

    @Override
    public RustBuffer lower(Object o) {
        return lower((List) o);
    }

    public RustBuffer lowerIntoRustBuffer(List<Boolean> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public List<Boolean> lift(RustBuffer buf) {
        return (List) FfiConverterRustBuffer.super.lift(buf);
    }

    public RustBuffer lower(List<Boolean> list) {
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

    private FfiConverterSequenceBoolean() {
    }

    static {
        INSTANCE = new FfiConverterSequenceBoolean();
    }
}
