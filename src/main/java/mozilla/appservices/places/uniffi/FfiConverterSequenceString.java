/*
 * Serializes a list of strings as an element count followed by each string, with
 * FfiConverterString encoding each one, in list order. allocationSize reports the byte count of
 * that layout. read reverses write by taking the count and then that many strings. Because the
 * class implements the interface raw, the Object overloads cast and forward to the List-typed
 * methods, and a wrong argument type fails with ClassCastException.
 */
package mozilla.appservices.places.uniffi;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.UCollectionsKt;

public final class FfiConverterSequenceString implements FfiConverterRustBuffer {
    public static final FfiConverterSequenceString INSTANCE;

    public long allocationSize(List<String> value) {
        // Sizes are collected per element and summed as unsigned longs, so a list of two strings
        // costs 4 plus both string sizes.
        ArrayList sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
        Iterator it = value.iterator();
        while (it.hasNext()) {
            String item = (String) it.next();
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterString.INSTANCE.allocationSize(item), sizes);
        }
        // 4 bytes for the element count prefix
        return UCollectionsKt.sumOfULong(sizes) + 4L;
    }

    @Override
    public Object lift(Object o) {
        return lift((RustBuffer) o);
    }

    @Override
    public List<String> liftFromRustBuffer(RustBuffer buf) {
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(buf);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((List) o);
    }

    @Override
    public List<String> read(ByteBuffer buf) {
        // If fewer than four bytes remain, getInt throws BufferUnderflowException; a negative
        // count makes the ArrayList constructor throw.
        int len = buf.getInt();
        List<String> list = new ArrayList<>(len);
        int i = 0;
        while (i < len) {
            i++;
            list.add(FfiConverterString.INSTANCE.read(buf));
        }
        return list;
    }

    public void write(List<String> value, ByteBuffer buf) {
        // writeHeader returns the iterator used for the elements. read expects the count as a
        // 4-byte int before them, so the two must stay in step.
        Iterator it = RenderMode$EnumUnboxingLocalUtility.writeHeader(value, buf);
        while (it.hasNext()) {
            String item = (String) it.next();
            FfiConverterString.INSTANCE.write(item, buf);
        }
    }

    @Override
    public RustBuffer lower(Object o) {
        return lower((List) o);
    }

    public RustBuffer lowerIntoRustBuffer(List<String> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public List<String> lift(RustBuffer buf) {
        return (List) FfiConverterRustBuffer.super.lift(buf);
    }

    public RustBuffer lower(List<String> list) {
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

    private FfiConverterSequenceString() {
    }

    static {
        INSTANCE = new FfiConverterSequenceString();
    }
}
