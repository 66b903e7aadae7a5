/*
 * Encodes a list of strings as an element count followed by each string's FfiConverterString
 * encoding, in list order. allocationSize adds the size of every element, as an unsigned sum, and
 * then adds 4 for the count. read expects a 4-byte int count followed by that many strings. write
 * emits the elements in order after the header that writeHeader puts into the buffer. The class
 * implements the raw FfiConverterRustBuffer, so the Object overloads cast to List or RustBuffer
 * and reach the typed methods.
 */
package mozilla.appservices.remotesettings;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.UCollectionsKt;

import org.json.JSONException;

public final class FfiConverterSequenceString implements FfiConverterRustBuffer {
    public static final FfiConverterSequenceString INSTANCE = new FfiConverterSequenceString();

    private FfiConverterSequenceString() {
    }

    public long allocationSize(List<String> list) {
        // Calling getClass throws NullPointerException for a null list before any sizing work is
        // done.
        list.getClass();
        // The sizes list is given the list's size as its initial capacity.
        ArrayList sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        // For strings whose encodings are 5, 7 and 9 bytes, the sum is 21, and the 4-byte count
        // brings the total to 25. An empty list gives 4.
        for (String str : list) {
            RenderMode$EnumUnboxingLocalUtility.addSize(FfiConverterString.INSTANCE.allocationSize(str), sizes);
        }
        // Element sizes plus 4 bytes for the element count.
        return UCollectionsKt.sumOfULong(sizes) + 4;
    }

    public void write(List<String> list, ByteBuffer buf) throws CharacterCodingException {
        // The loop writes from the iterator that writeHeader returns, so each element follows
        // whatever header it has already written into buf.
        Iterator iterator = RenderMode$EnumUnboxingLocalUtility.writeHeader(list, buf);
        while (iterator.hasNext()) {
            String it = (String) iterator.next();
            FfiConverterString.INSTANCE.write(it, buf);
        }
    }

    @Override
    public List<String> read(ByteBuffer buf) {
        // The count is read as a signed 4-byte int. A negative value makes the ArrayList
        // constructor throw IllegalArgumentException, and a count of 0 returns an empty list.
        int len = buf.getInt();
        List<String> list = new ArrayList<>(len);
        int i = 0;
        // The elements are decoded one after another from the current buffer position, so each
        // string has to be read in full before the next one starts.
        while (i < len) {
            list.add(FfiConverterString.INSTANCE.read(buf));
            i++;
        }
        return list;
    }

    @Override
    public Object lift(Object o) throws InternalException, JSONException {
        return lift((RustBuffer) o);
    }

    @Override
    public List<String> liftFromRustBuffer(RustBuffer buffer) throws InternalException, JSONException {
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(buffer);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(Object o) throws CharacterCodingException, InternalException {
        return lowerIntoRustBuffer((List) o);
    }

    @Override
    public RustBuffer lower(Object o) throws CharacterCodingException, InternalException {
        return lower((List) o);
    }

    public RustBuffer lowerIntoRustBuffer(List<String> list) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public List<String> lift(RustBuffer buffer) throws InternalException, JSONException {
        return (List) FfiConverterRustBuffer.super.lift(buffer);
    }

    public RustBuffer lower(List<String> list) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(list);
    }

    @Override
    public void write(Object o, ByteBuffer buf) throws CharacterCodingException {
        write((List) o, buf);
    }

    @Override
    public long allocationSize(Object o) {
        return allocationSize((List) o);
    }
}
