/*
 * Moves lists of EnrollmentStatusExtraDef between Java objects and a flat byte form: a 4-byte
 * element count, then every element in iteration order as FfiConverterTypeEnrollmentStatusExtraDef
 * encodes it. The size calculation, write and read all share this layout, so a change to one must
 * be mirrored in the others. Untyped interface methods cast their argument and forward to the
 * typed versions.
 */
package org.mozilla.experiments.nimbus.internal;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.UCollectionsKt;

public final class FfiConverterSequenceTypeEnrollmentStatusExtraDef implements FfiConverterRustBuffer {
    /**
     * The only instance, shared by all callers, since the converter keeps no fields.
     */
    public static final FfiConverterSequenceTypeEnrollmentStatusExtraDef INSTANCE = new FfiConverterSequenceTypeEnrollmentStatusExtraDef();

    private FfiConverterSequenceTypeEnrollmentStatusExtraDef() {
    }

    public long allocationSize(List<EnrollmentStatusExtraDef> collection) {
        long sizeForLength = 4;
        // Holds one size entry per element; collectionSizeOrDefault sets the capacity to the
        // list's size.
        ArrayList sizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10));
        Iterator<EnrollmentStatusExtraDef> listIterator = collection.iterator();
        while (listIterator.hasNext()) {
            EnrollmentStatusExtraDef element = listIterator.next();
            // collects the element's size into the list
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterTypeEnrollmentStatusExtraDef.INSTANCE.allocationSize(element), sizes);
        }
        // The total is the element sizes plus the 4-byte count; a list of one 50-byte element
        // gives 54.
        long sizeForItems = UCollectionsKt.sumOfULong(sizes);
        return sizeForLength + sizeForItems;
    }

    @Override
    public RustBuffer lower(Object obj) {
        return this.lower((List<EnrollmentStatusExtraDef>) obj);
    }
    @Override
    public Object lift(Object o) {
        // Casts the argument to RustBuffer and calls the typed lift; a different type throws
        // ClassCastException.
        return this.lift((RustBuffer) o);
    }
    @Override
    public List<EnrollmentStatusExtraDef> liftFromRustBuffer(RustBuffer rustBuffer) {
        return (List<EnrollmentStatusExtraDef>) FfiConverterRustBuffer.super.liftFromRustBuffer(rustBuffer);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Object o) {
        return this.lowerIntoRustBuffer((List<EnrollmentStatusExtraDef>) o);
    }

    @Override
    public List<EnrollmentStatusExtraDef> read(ByteBuffer byteBuffer) {
        // The count comes first in the layout, so it is read before any element; with under 4
        // bytes remaining, getInt throws BufferUnderflowException.
        int len = byteBuffer.getInt();
        ArrayList<EnrollmentStatusExtraDef> destination = new ArrayList<EnrollmentStatusExtraDef>(len);
        // Reads exactly len elements; a zero count returns an empty list without touching further
        // bytes.
        for (int i = 0; i < len; i++) {
            destination.add(FfiConverterTypeEnrollmentStatusExtraDef.INSTANCE.read(byteBuffer));
        }
        return destination;
    }

    public void write(List<EnrollmentStatusExtraDef> list, ByteBuffer byteBuffer) {
        byteBuffer.putInt(list.size());
        Iterator<EnrollmentStatusExtraDef> listIterator = list.iterator();
        while (listIterator.hasNext()) {
            // Each element is written right after the previous one, matching the sequential reads
            // in read.
            FfiConverterTypeEnrollmentStatusExtraDef.INSTANCE.write(listIterator.next(), byteBuffer);
        }
    }

    public RustBuffer lower(List<EnrollmentStatusExtraDef> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }

    public RustBuffer lowerIntoRustBuffer(List<EnrollmentStatusExtraDef> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public List<EnrollmentStatusExtraDef> lift(RustBuffer buf) {
        return (List<EnrollmentStatusExtraDef>) FfiConverterRustBuffer.super.lift(buf);
    }

    @Override
    public void write(Object o, ByteBuffer byteBuffer) {
        this.write((List<EnrollmentStatusExtraDef>) o, byteBuffer);
    }

    @Override
    public long allocationSize(Object o) {
        return this.allocationSize((List<EnrollmentStatusExtraDef>) o);
    }
}
