/*
 * Encodes a list of EnrollmentChangeEvent values into a byte sequence and decodes it back; the
 * sequence is a 4-byte count followed by each event as FfiConverterTypeEnrollmentChangeEvent
 * writes it. write and read must agree on that order, and allocationSize reports the total
 * size write will produce. Lifting and lowering to RustBuffer go through the
 * FfiConverterRustBuffer defaults, with casts back to the list type.
 */
package org.mozilla.experiments.nimbus.internal;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.UCollectionsKt;

public final class FfiConverterSequenceTypeEnrollmentChangeEvent implements FfiConverterRustBuffer {
    public static final FfiConverterSequenceTypeEnrollmentChangeEvent INSTANCE = new FfiConverterSequenceTypeEnrollmentChangeEvent();

    private FfiConverterSequenceTypeEnrollmentChangeEvent() {
    }

    public long allocationSize(List<EnrollmentChangeEvent> collection) {
        // Reserves 4 bytes for the count; elements add to this, and an empty list adds nothing.
        long sizeForLength = 4;
        ArrayList sizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10));
        Iterator<EnrollmentChangeEvent> listIterator = collection.iterator();
        while (listIterator.hasNext()) {
            EnrollmentChangeEvent element = listIterator.next();
            // collects the element's size into the list
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterTypeEnrollmentChangeEvent.INSTANCE.allocationSize(element), sizes);
        }
        // Sums each event's size as reported by its own converter; with events of 16 and 20 bytes
        // the total is 4 + 36 = 40.
        long sizeForItems = UCollectionsKt.sumOfULong(sizes);
        return sizeForLength + sizeForItems;
    }

    @Override
    public RustBuffer lower(Object obj) {
        // Casts the raw value to a list of events and forwards to the typed lower below.
        return this.lower((List<EnrollmentChangeEvent>) obj);
    }

    @Override
    public Object lift(Object o) {
        return this.lift((RustBuffer) o);
    }

    @Override
    public List<EnrollmentChangeEvent> liftFromRustBuffer(RustBuffer rustBuffer) {
        return (List<EnrollmentChangeEvent>) FfiConverterRustBuffer.super.liftFromRustBuffer(rustBuffer);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Object o) {
        return this.lowerIntoRustBuffer((List<EnrollmentChangeEvent>) o);
    }

    @Override
    public List<EnrollmentChangeEvent> read(ByteBuffer byteBuffer) {
        int len = byteBuffer.getInt();
        // Capacity is taken from the decoded count so the list does not grow while filling; a
        // negative count throws IllegalArgumentException here.
        ArrayList<EnrollmentChangeEvent> destination = new ArrayList<EnrollmentChangeEvent>(len);
        for (int i = 0; i < len; i++) {
            destination.add(FfiConverterTypeEnrollmentChangeEvent.INSTANCE.read(byteBuffer));
        }
        return destination;
    }

    public void write(List<EnrollmentChangeEvent> list, ByteBuffer byteBuffer) {
        // Writes list.size() as the count, so read reconstructs exactly as many events, in the
        // same order.
        byteBuffer.putInt(list.size());
        Iterator<EnrollmentChangeEvent> listIterator = list.iterator();
        while (listIterator.hasNext()) {
            FfiConverterTypeEnrollmentChangeEvent.INSTANCE.write(listIterator.next(), byteBuffer);
        }
    }

    public RustBuffer lower(List<EnrollmentChangeEvent> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }

    public RustBuffer lowerIntoRustBuffer(List<EnrollmentChangeEvent> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public List<EnrollmentChangeEvent> lift(RustBuffer buf) {
        // The interface's lift yields Object, so the result is cast back to the event list.
        return (List<EnrollmentChangeEvent>) FfiConverterRustBuffer.super.lift(buf);
    }

    @Override
    public void write(Object o, ByteBuffer byteBuffer) {
        this.write((List<EnrollmentChangeEvent>) o, byteBuffer);
    }

    @Override
    public long allocationSize(Object o) {
        return this.allocationSize((List<EnrollmentChangeEvent>) o);
    }
}
