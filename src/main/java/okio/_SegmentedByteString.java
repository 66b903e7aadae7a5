package okio;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.webrtc.GlUtil;

/** List building and structural equality shared by the channel data classes. */
public final class _SegmentedByteString {
    private _SegmentedByteString() {
    }

    /** A read-only list of one element. */
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    /** A read-only list of the elements, in order. */
    public static List listOf(Object... elements) {
        return Arrays.asList(elements);
    }

    public static boolean deepEquals(Object a, Object b) {
        return GlUtil.deepEquals(a, b);
    }

    public static int deepHash(Object value) {
        return GlUtil.deepHash(value);
    }
}
