/*
 * Translates a list of ExperimentBranch values to and from bytes: a 4-byte count, then each branch
 * in list order as FfiConverterTypeExperimentBranch encodes it. allocationSize adds the
 * count to every branch's size, write produces that layout in a ByteBuffer, and read rebuilds the
 * list from it. The RustBuffer lift and lower paths reuse the FfiConverterRustBuffer interface
 * defaults.
 */
package org.mozilla.experiments.nimbus.internal;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.UCollectionsKt;

public final class FfiConverterSequenceTypeExperimentBranch implements FfiConverterRustBuffer {
    public static final FfiConverterSequenceTypeExperimentBranch INSTANCE = new FfiConverterSequenceTypeExperimentBranch();

    private FfiConverterSequenceTypeExperimentBranch() {
    }

    public long allocationSize(List<ExperimentBranch> collection) {
        // The 4 covers the count that putInt writes; without it the size would fall short of
        // write's output.
        long sizeForLength = 4;
        ArrayList sizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10));
        Iterator<ExperimentBranch> listIterator = collection.iterator();
        while (listIterator.hasNext()) {
            ExperimentBranch element = listIterator.next();
            // collects the element's size into the list
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterTypeExperimentBranch.INSTANCE.allocationSize(element), sizes);
        }
        // Two branches sized 10 and 14 bytes sum to 24, so the returned total is 28.
        long sizeForItems = UCollectionsKt.sumOfULong(sizes);
        return sizeForLength + sizeForItems;
    }

    @Override
    public RustBuffer lower(Object obj) {
        // Casts the raw argument to a branch list and forwards to the typed lower.
        return this.lower((List<ExperimentBranch>) obj);
    }

    @Override
    public Object lift(Object o) {
        return this.lift((RustBuffer) o);
    }
    @Override
    public List<ExperimentBranch> liftFromRustBuffer(RustBuffer rustBuffer) {
        return (List<ExperimentBranch>) FfiConverterRustBuffer.super.liftFromRustBuffer(rustBuffer);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Object o) {
        return this.lowerIntoRustBuffer((List<ExperimentBranch>) o);
    }

    @Override
    public List<ExperimentBranch> read(ByteBuffer byteBuffer) {
        // Each getInt or element read advances the buffer position, so the count must precede the
        // elements exactly as write put them.
        int len = byteBuffer.getInt();
        // A negative count makes this constructor throw IllegalArgumentException before any
        // element is read.
        ArrayList<ExperimentBranch> destination = new ArrayList<ExperimentBranch>(len);
        for (int i = 0; i < len; i++) {
            destination.add(FfiConverterTypeExperimentBranch.INSTANCE.read(byteBuffer));
        }
        return destination;
    }

    public void write(List<ExperimentBranch> list, ByteBuffer byteBuffer) {
        // Needs room for allocationSize bytes from the current position, or ByteBuffer
        // throws BufferOverflowException.
        byteBuffer.putInt(list.size());
        Iterator<ExperimentBranch> listIterator = list.iterator();
        while (listIterator.hasNext()) {
            FfiConverterTypeExperimentBranch.INSTANCE.write(listIterator.next(), byteBuffer);
        }
    }

    public RustBuffer lower(List<ExperimentBranch> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }

    public RustBuffer lowerIntoRustBuffer(List<ExperimentBranch> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public List<ExperimentBranch> lift(RustBuffer buf) {
        // Casts the interface default's Object result back to the branch list.
        return (List<ExperimentBranch>) FfiConverterRustBuffer.super.lift(buf);
    }

    @Override
    public void write(Object o, ByteBuffer byteBuffer) {
        this.write((List<ExperimentBranch>) o, byteBuffer);
    }

    @Override
    public long allocationSize(Object o) {
        return this.allocationSize((List<ExperimentBranch>) o);
    }
}
