// Stand-in for AndroidX media3's ParsableByteArray (an AAR that Maven Central does not serve): called members only.
package androidx.media3.common.util;

public final class ParsableByteArray {
    public int readUnsignedByte() {
        return 0;
    }

    public void skipBytes(int bytes) {
    }

    public int bytesLeft() {
        return 0;
    }

    public void readBytes(byte[] buffer, int offset, int length) {
    }
}
