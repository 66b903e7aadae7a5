// Stand-in for GeckoView's SamplePool (a host: no media runs), in the merged shape of the shrunk build
// (its Impl holds a list item's settling state): called members only.
package org.mozilla.gecko.media;

public final class SamplePool {
    public static final class Impl {
        public boolean mBufferless;
        public Object mBuffers;
        public int mDefaultBufferSize;
        public int mNextBufferId;
        public Object mRecycledSamples;
    }
}
