/*
 * Converts lists of OriginalGeckoPref to and from a byte form: a 4-byte count followed by each
 * element in list order, encoded by FfiConverterTypeOriginalGeckoPref. write and read traverse a
 * ByteBuffer through that layout, and allocationSize gives the bytes write needs. lift and
 * lower run through FfiConverterRustBuffer's defaults, with casts back to the list type.
 */
package org.mozilla.experiments.nimbus.internal;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.UCollectionsKt;

public final class FfiConverterSequenceTypeOriginalGeckoPref implements FfiConverterRustBuffer {
    public static final FfiConverterSequenceTypeOriginalGeckoPref INSTANCE = new FfiConverterSequenceTypeOriginalGeckoPref();

    private FfiConverterSequenceTypeOriginalGeckoPref() {
    }

    public long allocationSize(List<OriginalGeckoPref> collection) {
        // Starts with the 4 bytes of the count; for an empty list the loop adds nothing and 4 is
        // returned.
        long sizeForLength = 4;
        ArrayList sizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10));
        Iterator<OriginalGeckoPref> listIterator = collection.iterator();
        while (listIterator.hasNext()) {
            OriginalGeckoPref element = listIterator.next();
            // collects the element's size into the list
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterTypeOriginalGeckoPref.INSTANCE.allocationSize(element), sizes);
        }
        // Elements of 11 and 21 bytes add 32 here, making the result 36.
        long sizeForItems = UCollectionsKt.sumOfULong(sizes);
        return sizeForLength + sizeForItems;
    }

    @Override
    public RustBuffer lower(Object obj) {
        // Casts the untyped argument to the list type and calls the typed lower.
        return this.lower((List<OriginalGeckoPref>) obj);
    }

    @Override
    public Object lift(Object o) {
        return this.lift((RustBuffer) o);
    }

    @Override
    public List<OriginalGeckoPref> liftFromRustBuffer(RustBuffer rustBuffer) {
        return (List<OriginalGeckoPref>) FfiConverterRustBuffer.super.liftFromRustBuffer(rustBuffer);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Object o) {
        return this.lowerIntoRustBuffer((List<OriginalGeckoPref>) o);
    }

    @Override
    public List<OriginalGeckoPref> read(ByteBuffer byteBuffer) {
        // The count is decoded before any element because write put it first; reading it advances
        // the buffer past it.
        int len = byteBuffer.getInt();
        // A negative count makes the ArrayList constructor throw IllegalArgumentException before
        // any element is read.
        ArrayList<OriginalGeckoPref> destination = new ArrayList<OriginalGeckoPref>(len);
        for (int i = 0; i < len; i++) {
            destination.add(FfiConverterTypeOriginalGeckoPref.INSTANCE.read(byteBuffer));
        }
        return destination;
    }

    public void write(List<OriginalGeckoPref> list, ByteBuffer byteBuffer) {
        byteBuffer.putInt(list.size());
        Iterator<OriginalGeckoPref> listIterator = list.iterator();
        while (listIterator.hasNext()) {
            // Writes elements in iteration order, so read, decoding sequentially, rebuilds them in
            // the same order.
            FfiConverterTypeOriginalGeckoPref.INSTANCE.write(listIterator.next(), byteBuffer);
        }
    }

    public RustBuffer lower(List<OriginalGeckoPref> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }

    public RustBuffer lowerIntoRustBuffer(List<OriginalGeckoPref> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public List<OriginalGeckoPref> lift(RustBuffer buf) {
        return (List<OriginalGeckoPref>) FfiConverterRustBuffer.super.lift(buf);
    }

    @Override
    public void write(Object o, ByteBuffer byteBuffer) {
        this.write((List<OriginalGeckoPref>) o, byteBuffer);
    }

    @Override
    public long allocationSize(Object o) {
        // Casts to the typed list and delegates to the typed size calculation.
        return this.allocationSize((List<OriginalGeckoPref>) o);
    }
}
