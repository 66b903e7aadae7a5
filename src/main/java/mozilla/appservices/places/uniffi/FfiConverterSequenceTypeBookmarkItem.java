/*
 * Serializes a list of BookmarkItem values as an element count followed by each item, with
 * FfiConverterTypeBookmarkItem encoding each one, in list order. This class implements the
 * interface with a List type argument, so the overrides are reached directly and no Object-casting
 * overloads are needed. lift and lower go through the interface defaults, and callers share the
 * single INSTANCE.
 */
package mozilla.appservices.places.uniffi;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.UCollectionsKt;

public final class FfiConverterSequenceTypeBookmarkItem implements FfiConverterRustBuffer<List<? extends BookmarkItem>> {
    public static final FfiConverterSequenceTypeBookmarkItem INSTANCE;

    @Override
    public long allocationSize(List<? extends BookmarkItem> value) {
        // Each item's encoded size is gathered, then summed as unsigned longs; an empty list gives
        // 4.
        ArrayList sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
        Iterator it = value.iterator();
        while (it.hasNext()) {
            BookmarkItem item = (BookmarkItem) it.next();
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterTypeBookmarkItem.INSTANCE.allocationSize(item), sizes);
        }
        // 4 bytes for the element count prefix
        return UCollectionsKt.sumOfULong(sizes) + 4L;
    }

    @Override
    public List<BookmarkItem> liftFromRustBuffer(RustBuffer buf) {
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(buf);
    }

    @Override
    public List<BookmarkItem> read(ByteBuffer buf) {
        int len = buf.getInt();
        // The list is pre-sized from the count read off the wire, so a negative count makes the
        // ArrayList constructor throw IllegalArgumentException.
        List<BookmarkItem> list = new ArrayList<>(len);
        int i = 0;
        while (i < len) {
            i++;
            list.add(FfiConverterTypeBookmarkItem.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public void write(List<? extends BookmarkItem> value, ByteBuffer buf) {
        // writeHeader hands back the iterator over value, so the elements follow the header in
        // iteration order.
        Iterator it = RenderMode$EnumUnboxingLocalUtility.writeHeader(value, buf);
        while (it.hasNext()) {
            BookmarkItem item = (BookmarkItem) it.next();
            FfiConverterTypeBookmarkItem.INSTANCE.write(item, buf);
        }
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(List<? extends BookmarkItem> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public List<BookmarkItem> lift(RustBuffer buf) {
        return (List) FfiConverterRustBuffer.super.lift(buf);
    }

    @Override
    public RustBuffer lower(List<? extends BookmarkItem> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }

    private FfiConverterSequenceTypeBookmarkItem() {
    }

    static {
        INSTANCE = new FfiConverterSequenceTypeBookmarkItem();
    }
}
