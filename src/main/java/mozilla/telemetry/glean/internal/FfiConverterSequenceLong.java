/*
 * Converts a list of Longs to and from a 4-byte element count followed by each element encoded by
 * FfiConverterLong. allocationSize sums the per-element sizes reported by FfiConverterLong and
 * adds the count, write emits the elements in list order, and read rebuilds an ArrayList of the
 * stated length. lift and lower delegate to the FfiConverterRustBuffer defaults.
 */
package mozilla.telemetry.glean.internal;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.UCollectionsKt;

public final class FfiConverterSequenceLong implements FfiConverterRustBuffer<List<Long>> {
    public static final FfiConverterSequenceLong INSTANCE = new FfiConverterSequenceLong();

    private FfiConverterSequenceLong() {}

    @Override
    public long allocationSize(List<Long> value) {
        // The list size only serves as the initial capacity of the sizes list.
        ArrayList sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
        Iterator<Long> it = value.iterator();
        while (it.hasNext()) {
            // Unboxing a null element throws NullPointerException, so the list must hold no nulls.
            long longValue = it.next().longValue();
            // If each element needs n bytes, a three-element list totals 3n + 4.
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterLong.INSTANCE.allocationSize_I7RO_PI_2(longValue), sizes);
        }
        // Element sizes plus the 4-byte element count
        return UCollectionsKt.sumOfULong(sizes) + 4L;
    }

    @Override
    public List<Long> liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public List<Long> read(ByteBuffer buf) {
        // A count of 0 yields an empty list. A negative count makes the ArrayList constructor
        // throw IllegalArgumentException.
        int count = buf.getInt();
        ArrayList<Long> mutableList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            mutableList.add(FfiConverterLong.INSTANCE.read(buf));
        }
        return mutableList;
    }

    @Override
    public void write(List<Long> value, ByteBuffer buf) {
        Iterator it = RenderMode$EnumUnboxingLocalUtility.writeHeader(value, buf);
        while (it.hasNext()) {
            // Elements arrive as Objects from the raw iterator and are unboxed through Number
            // before writing.
            long longValue = ((Number) it.next()).longValue();
            FfiConverterLong.INSTANCE.write(longValue, buf);
        }
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(List<Long> value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public List<Long> lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(List<Long> value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
