/*
 * Converts a list of strings to and from a 4-byte element count followed by each string encoded by
 * FfiConverterString. The result matches FfiConverterSequenceString byte for byte, since both
 * delegate every element to FfiConverterString. allocationSize, write and read walk the list in
 * the same order, and the lift and lower methods forward to the FfiConverterRustBuffer defaults.
 */
package mozilla.telemetry.glean.internal;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.UCollectionsKt;

public final class FfiConverterSequenceTypeCowString implements FfiConverterRustBuffer<List<String>> {
    public static final FfiConverterSequenceTypeCowString INSTANCE = new FfiConverterSequenceTypeCowString();

    private FfiConverterSequenceTypeCowString() {}

    @Override
    public long allocationSize(List<String> value) {
        // The list size only sets the initial capacity of the sizes list.
        ArrayList sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
        for (String s : value) {
            // For example, three strings needing 4 bytes each give 3 × 4 + 4 = 16.
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterString.INSTANCE.allocationSize(s), sizes);
        }
        // Element sizes plus the 4-byte element count
        return UCollectionsKt.sumOfULong(sizes) + 4L;
    }

    @Override
    public List<String> liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public List<String> read(ByteBuffer buf) {
        // A zero count returns an empty mutable list. A negative count throws
        // IllegalArgumentException from the ArrayList constructor.
        int count = buf.getInt();
        ArrayList<String> mutableList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            mutableList.add(FfiConverterString.INSTANCE.read(buf));
        }
        return mutableList;
    }

    @Override
    public void write(List<String> value, ByteBuffer buf) {
        // read expects the 4-byte count right before the first string, so nothing else may be put
        // into buf before the loop.
        Iterator it = RenderMode$EnumUnboxingLocalUtility.writeHeader(value, buf);
        while (it.hasNext()) {
            String s = (String) it.next();
            FfiConverterString.INSTANCE.write(s, buf);
        }
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(List<String> value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public List<String> lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(List<String> value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
