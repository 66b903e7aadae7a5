// Stand-in for the shrunk build's io.flutter.plugin.editing.TextInputPlugin$3, in its merged role of
// media3's asynchronous codec adapter factory (called members only). No codec runs.
package io.flutter.plugin.editing;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

public final class TextInputPlugin$3 implements MediaCodecAdapter.Factory {
    public Object callbackThreadSupplier;
    public Object queueingThreadSupplier;
    public boolean synchronizeCodecInteractionsWithQueueing;

    @Override
    public MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration configuration) {
        return null;
    }
}
