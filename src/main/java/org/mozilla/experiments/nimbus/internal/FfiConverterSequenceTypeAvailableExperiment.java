/*
 * Serializes a list of AvailableExperiment values as a 4-byte count followed by each element in
 * list order, each encoded by FfiConverterTypeAvailableExperiment. write and read walk a
 * ByteBuffer through that layout, and allocationSize predicts how many bytes write
 * produces. lift and lower reuse the FfiConverterRustBuffer interface defaults around them.
 */
package org.mozilla.experiments.nimbus.internal;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.UCollectionsKt;

public final class FfiConverterSequenceTypeAvailableExperiment implements FfiConverterRustBuffer {
    /**
     * The converter is stateless, so this single shared instance serves every caller; the private
     * constructor keeps it the only one.
     */
    public static final FfiConverterSequenceTypeAvailableExperiment INSTANCE = new FfiConverterSequenceTypeAvailableExperiment();

    private FfiConverterSequenceTypeAvailableExperiment() {
    }

    public long allocationSize(List<AvailableExperiment> collection) {
        // Starts at 4 for the int count written ahead of the elements, so an empty list sizes to
        // exactly 4 bytes.
        long sizeForLength = 4;
        ArrayList sizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10));
        Iterator<AvailableExperiment> listIterator = collection.iterator();
        while (listIterator.hasNext()) {
            AvailableExperiment element = listIterator.next();
            // collects the element's size into the list
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterTypeAvailableExperiment.INSTANCE.allocationSize(element), sizes);
        }
        // Adds the collected element sizes to get the payload; elements of 12 and 30 bytes give 4
        // + 42 = 46.
        long sizeForItems = UCollectionsKt.sumOfULong(sizes);
        return sizeForLength + sizeForItems;
    }

    @Override
    public RustBuffer lower(Object obj) {
        return this.lower((List<AvailableExperiment>) obj);
    }

    @Override
    public Object lift(Object o) {
        return this.lift((RustBuffer) o);
    }

    @Override
    public List<AvailableExperiment> liftFromRustBuffer(RustBuffer rustBuffer) {
        return (List<AvailableExperiment>) FfiConverterRustBuffer.super.liftFromRustBuffer(rustBuffer);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Object o) {
        return this.lowerIntoRustBuffer((List<AvailableExperiment>) o);
    }

    @Override
    public List<AvailableExperiment> read(ByteBuffer byteBuffer) {
        // The count must be read before any element, because each element read advances the buffer
        // position to where the next one starts; a negative count makes the ArrayList constructor
        // throw IllegalArgumentException.
        int len = byteBuffer.getInt();
        ArrayList<AvailableExperiment> destination = new ArrayList<AvailableExperiment>(len);
        for (int i = 0; i < len; i++) {
            destination.add(FfiConverterTypeAvailableExperiment.INSTANCE.read(byteBuffer));
        }
        return destination;
    }

    public void write(List<AvailableExperiment> list, ByteBuffer byteBuffer) {
        // The count goes first so read knows how many elements follow; a buffer with too little
        // room throws BufferOverflowException.
        byteBuffer.putInt(list.size());
        Iterator<AvailableExperiment> listIterator = list.iterator();
        while (listIterator.hasNext()) {
            FfiConverterTypeAvailableExperiment.INSTANCE.write(listIterator.next(), byteBuffer);
        }
    }

    public RustBuffer lower(List<AvailableExperiment> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }

    public RustBuffer lowerIntoRustBuffer(List<AvailableExperiment> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public List<AvailableExperiment> lift(RustBuffer buf) {
        // The interface default returns Object, so its result is cast to the list type here.
        return (List<AvailableExperiment>) FfiConverterRustBuffer.super.lift(buf);
    }

    @Override
    public void write(Object o, ByteBuffer byteBuffer) {
        this.write((List<AvailableExperiment>) o, byteBuffer);
    }

    @Override
    public long allocationSize(Object o) {
        return this.allocationSize((List<AvailableExperiment>) o);
    }
}
