// Stand-in for AndroidX media3's MediaCodecAdapter (an AAR that Maven Central does not serve): called members only.
package androidx.media3.exoplayer.mediacodec;

import androidx.media3.common.Format;

import java.io.IOException;

public interface MediaCodecAdapter {
    /** What a codec is configured with. */
    final class Configuration {
        public Format format;
    }

    /** Makes adapters. */
    interface Factory {
        MediaCodecAdapter createAdapter(Configuration configuration) throws IOException;
    }
}
