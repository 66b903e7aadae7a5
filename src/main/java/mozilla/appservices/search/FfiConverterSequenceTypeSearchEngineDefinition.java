/*
 * Encodes a List of SearchEngineDefinition as a 4-byte signed element count followed by each
 * definition in order, each laid out by FfiConverterTypeSearchEngineDefinition. allocationSize
 * adds up the per-item estimates, write puts the count and then every item, and read takes the
 * count and reads that many items back. The lift and lower overrides only call the
 * FfiConverterRustBuffer defaults.
 */
package mozilla.appservices.search;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FfiConverterSequenceTypeSearchEngineDefinition implements FfiConverterRustBuffer<List<SearchEngineDefinition>> {
    public static final FfiConverterSequenceTypeSearchEngineDefinition INSTANCE = new FfiConverterSequenceTypeSearchEngineDefinition();

    private FfiConverterSequenceTypeSearchEngineDefinition() {
    }

    @Override
    public long allocationSize(List<SearchEngineDefinition> value) {
        // 4-byte length prefix plus the size of each item
        return 4L + value.stream().mapToLong((item) -> {
            // The total is the 4-byte count plus each definition's own estimate, so an empty list
            // costs exactly 4 bytes.
            return FfiConverterTypeSearchEngineDefinition.INSTANCE.allocationSize(item);
        }).sum();
    }

    @Override
    public List<SearchEngineDefinition> liftFromRustBuffer(RustBuffer rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public List<SearchEngineDefinition> read(ByteBuffer buf) {
        // The count is read as a signed int; zero returns an empty list, and a negative value
        // makes new ArrayList throw IllegalArgumentException.
        int len = buf.getInt();
        List<SearchEngineDefinition> list = new ArrayList<>(len);

        for (int index = 0; index < len; ++index) {
            // Definitions are read in stored order, each consuming exactly the bytes its converter
            // wrote.
            list.add(FfiConverterTypeSearchEngineDefinition.INSTANCE.read(buf));
        }

        return list;
    }

    @Override
    public void write(List<SearchEngineDefinition> value, ByteBuffer buf) throws CharacterCodingException {
        // The element count is written first, so read knows how many definitions follow.
        buf.putInt(value.size());
        Iterator iterator = value.iterator();

        while (iterator.hasNext()) {
            SearchEngineDefinition item = (SearchEngineDefinition) iterator.next();
            // If an item's write throws CharacterCodingException, the count and any earlier items
            // are already in the buffer.
            FfiConverterTypeSearchEngineDefinition.INSTANCE.write(item, buf);
        }
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(List<SearchEngineDefinition> value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public List<SearchEngineDefinition> lift(RustBuffer value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer lower(List<SearchEngineDefinition> value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
