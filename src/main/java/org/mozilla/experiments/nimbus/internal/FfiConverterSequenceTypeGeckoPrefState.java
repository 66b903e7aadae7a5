/*
 * Serializes lists of GeckoPrefState into a layout of a 4-byte count followed by each element as
 * FfiConverterTypeGeckoPrefState writes it, and reads the same layout back. allocationSize
 * must track write exactly, since both walk the list in iteration order with the count first.
 * Untyped interface overrides cast and delegate to the typed methods.
 */
package org.mozilla.experiments.nimbus.internal;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.UCollectionsKt;

public final class FfiConverterSequenceTypeGeckoPrefState implements FfiConverterRustBuffer {
    /**
     * Shared singleton; the class holds no fields, so one instance is enough.
     */
    public static final FfiConverterSequenceTypeGeckoPrefState INSTANCE = new FfiConverterSequenceTypeGeckoPrefState();

    private FfiConverterSequenceTypeGeckoPrefState() {
    }

    public long allocationSize(List<GeckoPrefState> collection) {
        long sizeForLength = 4;
        // Holds each element's size before summing; its capacity matches the list's size.
        ArrayList sizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10));
        Iterator<GeckoPrefState> listIterator = collection.iterator();
        while (listIterator.hasNext()) {
            GeckoPrefState element = listIterator.next();
            // collects the element's size into the list
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterTypeGeckoPrefState.INSTANCE.allocationSize(element), sizes);
        }
        // With elements of 5, 7 and 9 bytes this is 21, and the method returns 25.
        long sizeForItems = UCollectionsKt.sumOfULong(sizes);
        return sizeForLength + sizeForItems;
    }

    @Override
    public RustBuffer lower(Object obj) {
        return this.lower((List<GeckoPrefState>) obj);
    }


    @Override
    public Object lift(Object o) {
        // Casts the argument to RustBuffer and forwards to the typed lift; other types throw
        // ClassCastException.
        return this.lift((RustBuffer) o);
    }

    @Override
    public List<GeckoPrefState> liftFromRustBuffer(RustBuffer rustBuffer) {
        return (List<GeckoPrefState>) FfiConverterRustBuffer.super.liftFromRustBuffer(rustBuffer);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Object o) {
        return this.lowerIntoRustBuffer((List<GeckoPrefState>) o);
    }

    @Override
    public List<GeckoPrefState> read(ByteBuffer byteBuffer) {
        // The count comes first, read in the buffer's byte order; fewer than 4 remaining bytes
        // make getInt throw BufferUnderflowException.
        int len = byteBuffer.getInt();
        ArrayList<GeckoPrefState> destination = new ArrayList<GeckoPrefState>(len);
        for (int i = 0; i < len; i++) {
            // Each element read starts where the previous one ended in the buffer.
            destination.add(FfiConverterTypeGeckoPrefState.INSTANCE.read(byteBuffer));
        }
        return destination;
    }

    public void write(List<GeckoPrefState> list, ByteBuffer byteBuffer) {
        // The count written here is what read uses to know how many elements follow.
        byteBuffer.putInt(list.size());
        Iterator<GeckoPrefState> listIterator = list.iterator();
        while (listIterator.hasNext()) {
            FfiConverterTypeGeckoPrefState.INSTANCE.write(listIterator.next(), byteBuffer);
        }
    }

    public RustBuffer lower(List<GeckoPrefState> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }

    public RustBuffer lowerIntoRustBuffer(List<GeckoPrefState> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public List<GeckoPrefState> lift(RustBuffer buf) {
        return (List<GeckoPrefState>) FfiConverterRustBuffer.super.lift(buf);
    }

    @Override
    public void write(Object o, ByteBuffer byteBuffer) {
        // Casts and forwards to the typed write above.
        this.write((List<GeckoPrefState>) o, byteBuffer);
    }

    @Override
    public long allocationSize(Object o) {
        return this.allocationSize((List<GeckoPrefState>) o);
    }
}
