/*
 * Encodes a List of String as a 4-byte signed element count followed by each string in list order,
 * each string in the FfiConverterString layout. allocationSize, write and read agree on this
 * layout, and read relies on the count to know how many strings to take. The lift and lower
 * overrides only call the FfiConverterRustBuffer defaults.
 */
package mozilla.appservices.search;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FfiConverterSequenceString implements FfiConverterRustBuffer<List<String>> {
    public static final FfiConverterSequenceString INSTANCE = new FfiConverterSequenceString();

    private FfiConverterSequenceString() {
    }

    @Override
    public long allocationSize(List<String> value) {
        // 4-byte length prefix plus the size of each item
        return 4L + value.stream().mapToLong((item) -> {
            // Each item uses the string converter's estimate, e.g. ["ab", "c"] gives 4 + (2 * 3 +
            // 4) + (1 * 3 + 4) = 21.
            return FfiConverterString.INSTANCE.allocationSize(item);
        }).sum();
    }

    @Override
    public List<String> lift(RustBuffer value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public List<String> liftFromRustBuffer(RustBuffer rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer lower(List<String> value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(List<String> value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public List<String> read(ByteBuffer buf) {
        // The count is a signed int; zero gives an empty list, and a negative count makes the
        // ArrayList constructor throw IllegalArgumentException.
        int count = buf.getInt();
        List<String> list = new ArrayList<>(count);

        // Items carry their own length prefixes, so they are read back to back in order with no
        // separator.
        for (int index = 0; index < count; ++index) {
            list.add(FfiConverterString.INSTANCE.read(buf));
        }

        return list;
    }

    @Override
    public void write(List<String> value, ByteBuffer buf) throws CharacterCodingException {
        // The prefix is the number of elements, not a byte count.
        buf.putInt(value.size());
        Iterator iterator = value.iterator();

        while (iterator.hasNext()) {
            String item = (String) iterator.next();
            // Each string is encoded through toUtf8, so a lone surrogate in any item throws
            // CharacterCodingException partway through the list.
            FfiConverterString.INSTANCE.write(item, buf);
        }

    }
}
