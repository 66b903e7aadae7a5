/*
 * Encodes a List of SearchUrlParam as a 4-byte signed element count followed by each parameter in
 * order, each laid out by FfiConverterTypeSearchUrlParam. The size estimate, write and read use
 * the same count-then-items layout, so read depends on write putting the count first. The lift and
 * lower overrides only call the FfiConverterRustBuffer defaults.
 */
package mozilla.appservices.search;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FfiConverterSequenceTypeSearchUrlParam implements FfiConverterRustBuffer<List<SearchUrlParam>> {
    public static final FfiConverterSequenceTypeSearchUrlParam INSTANCE = new FfiConverterSequenceTypeSearchUrlParam();

    private FfiConverterSequenceTypeSearchUrlParam() {
    }

    @Override
    public long allocationSize(List<SearchUrlParam> value) {
        // 4-byte length prefix plus the size of each item
        return 4L + value.stream().mapToLong((item) -> {
            // Each parameter's estimate comes from its own converter and is added to the 4-byte
            // count.
            return FfiConverterTypeSearchUrlParam.INSTANCE.allocationSize(item);
        }).sum();
    }

    @Override
    public List<SearchUrlParam> liftFromRustBuffer(RustBuffer rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public List<SearchUrlParam> read(ByteBuffer buf) {
        // A zero count yields an empty list; a negative one makes the ArrayList constructor throw
        // IllegalArgumentException.
        int len = buf.getInt();
        List<SearchUrlParam> list = new ArrayList<>(len);

        for (int index = 0; index < len; ++index) {
            // Parameters come back in the same order write put them, with no gap between items.
            list.add(FfiConverterTypeSearchUrlParam.INSTANCE.read(buf));
        }

        return list;
    }

    @Override
    public void write(List<SearchUrlParam> value, ByteBuffer buf) throws CharacterCodingException {
        // The prefix counts elements, not bytes.
        buf.putInt(value.size());
        Iterator iterator = value.iterator();

        while (iterator.hasNext()) {
            SearchUrlParam item = (SearchUrlParam) iterator.next();
            // A CharacterCodingException from one item stops the loop, leaving the count and
            // earlier items already written.
            FfiConverterTypeSearchUrlParam.INSTANCE.write(item, buf);
        }
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(List<SearchUrlParam> value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public List<SearchUrlParam> lift(RustBuffer value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer lower(List<SearchUrlParam> value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
