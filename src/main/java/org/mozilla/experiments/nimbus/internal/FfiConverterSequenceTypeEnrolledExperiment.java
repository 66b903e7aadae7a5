/*
 * Converts between a list of EnrolledExperiment values and bytes laid out as a 4-byte count, then
 * each element in list order as FfiConverterTypeEnrolledExperiment encodes it.
 * allocationSize sums the count and element sizes, write emits the same layout, and read
 * consumes it back from a ByteBuffer.
 */
package org.mozilla.experiments.nimbus.internal;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.UCollectionsKt;

public final class FfiConverterSequenceTypeEnrolledExperiment implements FfiConverterRustBuffer {
    /**
     * One shared stateless instance; callers use INSTANCE because the constructor is private.
     */
    public static final FfiConverterSequenceTypeEnrolledExperiment INSTANCE = new FfiConverterSequenceTypeEnrolledExperiment();

    private FfiConverterSequenceTypeEnrolledExperiment() {
    }

    /**
     * Returns 4 bytes for the count plus each element's own size, so it stays equal to what write
     * emits for the same list.
     */
    public long allocationSize(List<EnrolledExperiment> collection) {
        long sizeForLength = 4;
        // Presized with collectionSizeOrDefault, which for a List is its size, so the list never
        // regrows while sizes are added.
        ArrayList sizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10));
        Iterator<EnrolledExperiment> listIterator = collection.iterator();
        while (listIterator.hasNext()) {
            EnrolledExperiment element = listIterator.next();
            // collects the element's size into the list
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterTypeEnrolledExperiment.INSTANCE.allocationSize(element), sizes);
        }
        // For three elements of 8 bytes each this is 24, and the method returns 28.
        long sizeForItems = UCollectionsKt.sumOfULong(sizes);
        return sizeForLength + sizeForItems;
    }

    @Override
    public RustBuffer lower(Object obj) {
        return this.lower((List<EnrolledExperiment>) obj);
    }
    @Override
    public Object lift(Object o) {
        return this.lift((RustBuffer) o);
    }

    @Override
    public List<EnrolledExperiment> liftFromRustBuffer(RustBuffer rustBuffer) {
        return (List<EnrolledExperiment>) FfiConverterRustBuffer.super.liftFromRustBuffer(rustBuffer);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Object o) {
        return this.lowerIntoRustBuffer((List<EnrolledExperiment>) o);
    }

    @Override
    public List<EnrolledExperiment> read(ByteBuffer byteBuffer) {
        // Reads the count in the buffer's byte order; fewer than 4 remaining bytes make getInt
        // throw BufferUnderflowException before anything is allocated.
        int len = byteBuffer.getInt();
        ArrayList<EnrolledExperiment> destination = new ArrayList<EnrolledExperiment>(len);
        for (int i = 0; i < len; i++) {
            // Elements are decoded back to back, each read continuing from where the previous one
            // left the buffer position.
            destination.add(FfiConverterTypeEnrolledExperiment.INSTANCE.read(byteBuffer));
        }
        return destination;
    }

    public void write(List<EnrolledExperiment> list, ByteBuffer byteBuffer) {
        byteBuffer.putInt(list.size());
        Iterator<EnrolledExperiment> listIterator = list.iterator();
        while (listIterator.hasNext()) {
            FfiConverterTypeEnrolledExperiment.INSTANCE.write(listIterator.next(), byteBuffer);
        }
    }

    public RustBuffer lower(List<EnrolledExperiment> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }

    public RustBuffer lowerIntoRustBuffer(List<EnrolledExperiment> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public List<EnrolledExperiment> lift(RustBuffer buf) {
        return (List<EnrolledExperiment>) FfiConverterRustBuffer.super.lift(buf);
    }

    @Override
    public void write(Object o, ByteBuffer byteBuffer) {
        // Bridges the untyped interface method to the typed write by casting; a non-list argument
        // throws ClassCastException.
        this.write((List<EnrolledExperiment>) o, byteBuffer);
    }

    @Override
    public long allocationSize(Object o) {
        return this.allocationSize((List<EnrolledExperiment>) o);
    }
}
