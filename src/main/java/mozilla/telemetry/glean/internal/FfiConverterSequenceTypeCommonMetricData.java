/*
 * Converts a list of CommonMetricData to and from a 4-byte element count followed by each element
 * encoded by FfiConverterTypeCommonMetricData. The size estimate, the writer and the reader all
 * walk the list in the same order and delegate every element to that converter. The lift and lower
 * methods forward to the FfiConverterRustBuffer defaults.
 */
package mozilla.telemetry.glean.internal;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.UCollectionsKt;

public final class FfiConverterSequenceTypeCommonMetricData implements FfiConverterRustBuffer<List<CommonMetricData>> {
    public static final FfiConverterSequenceTypeCommonMetricData INSTANCE = new FfiConverterSequenceTypeCommonMetricData();

    private FfiConverterSequenceTypeCommonMetricData() {}

    @Override
    public long allocationSize(List<CommonMetricData> value) {
        // Collects one size per element, which are summed after the loop.
        ArrayList sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
        for (CommonMetricData data : value) {
            // For example, two elements reported at 30 and 42 bytes give 30 + 42 + 4 = 76.
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterTypeCommonMetricData.INSTANCE.allocationSize(data),
                    sizes);
        }
        // Element sizes plus the 4-byte element count
        return UCollectionsKt.sumOfULong(sizes) + 4L;
    }

    @Override
    public List<CommonMetricData> liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public List<CommonMetricData> read(ByteBuffer buf) {
        // The count read here bounds the loop, so each element must be fully consumed by
        // FfiConverterTypeCommonMetricData before the next starts. A negative count throws from
        // the ArrayList constructor.
        int count = buf.getInt();
        ArrayList<CommonMetricData> mutableList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            mutableList.add(FfiConverterTypeCommonMetricData.INSTANCE.read(buf));
        }
        return mutableList;
    }

    @Override
    public void write(List<CommonMetricData> value, ByteBuffer buf) {
        // Elements are written in iteration order, which is the order read restores them.
        Iterator it = RenderMode$EnumUnboxingLocalUtility.writeHeader(value, buf);
        while (it.hasNext()) {
            CommonMetricData data = (CommonMetricData) it.next();
            FfiConverterTypeCommonMetricData.INSTANCE.write(data, buf);
        }
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(List<CommonMetricData> value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public List<CommonMetricData> lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(List<CommonMetricData> value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
