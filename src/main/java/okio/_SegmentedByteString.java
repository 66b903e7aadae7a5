package okio;

import org.webrtc.GlUtil;

/** Structural equality shared by the channel data classes. */
public final class _SegmentedByteString {
    private _SegmentedByteString() {
    }

    public static boolean deepEquals(Object a, Object b) {
        return GlUtil.deepEquals(a, b);
    }

    public static int deepHash(Object value) {
        return GlUtil.deepHash(value);
    }
}
