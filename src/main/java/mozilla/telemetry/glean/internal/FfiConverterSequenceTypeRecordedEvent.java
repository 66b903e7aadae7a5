/*
 * Converts a list of RecordedEvent to and from a 4-byte element count followed by each event
 * encoded by FfiConverterTypeRecordedEvent. allocationSize sums each event's reported size plus
 * the count, write emits events in list order, and read decodes exactly the stated number of
 * events into an ArrayList. lift and lower delegate to the FfiConverterRustBuffer defaults.
 */
package mozilla.telemetry.glean.internal;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.UCollectionsKt;

public final class FfiConverterSequenceTypeRecordedEvent implements FfiConverterRustBuffer<List<RecordedEvent>> {
    public static final FfiConverterSequenceTypeRecordedEvent INSTANCE = new FfiConverterSequenceTypeRecordedEvent();

    private FfiConverterSequenceTypeRecordedEvent() {}

    @Override
    public long allocationSize(List<RecordedEvent> value) {
        // Sizes are gathered per event and summed once the loop finishes.
        ArrayList sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
        for (RecordedEvent event : value) {
            // For example, events reported at 20, 25 and 31 bytes give 20 + 25 + 31 + 4 = 80.
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterTypeRecordedEvent.INSTANCE.allocationSize(event),
                    sizes);
        }
        // Element sizes plus the 4-byte element count
        return UCollectionsKt.sumOfULong(sizes) + 4L;
    }

    @Override
    public List<RecordedEvent> liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public List<RecordedEvent> read(ByteBuffer buf) {
        // The decoded count fixes how many events are read. If the buffer holds fewer, a
        // BufferUnderflowException surfaces from ByteBuffer.
        int count = buf.getInt();
        ArrayList<RecordedEvent> mutableList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            mutableList.add(FfiConverterTypeRecordedEvent.INSTANCE.read(buf));
        }
        return mutableList;
    }

    @Override
    public void write(List<RecordedEvent> value, ByteBuffer buf) {
        // The events' order in the list is preserved, because read appends them in the order they
        // appear in the buffer.
        Iterator it = RenderMode$EnumUnboxingLocalUtility.writeHeader(value, buf);
        while (it.hasNext()) {
            RecordedEvent event = (RecordedEvent) it.next();
            FfiConverterTypeRecordedEvent.INSTANCE.write(event, buf);
        }
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(List<RecordedEvent> value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public List<RecordedEvent> lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(List<RecordedEvent> value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
