// Stand-in for AndroidX media3's ParsableBitArray (an AAR that Maven Central does not serve): called members only.
package androidx.media3.common.util;

public final class ParsableBitArray {
    public byte[] data;

    public ParsableBitArray(byte[] data, int limit) {
        this.data = data;
    }

    public void setPosition(int position) {
    }

    public int readBits(int numBits) {
        return 0;
    }

    public void skipBits(int numBits) {
    }
}
