/*
 * Pairs an input stream with a byte array of maxBufferSize bytes, allocated once; a negative size
 * throws NegativeArraySizeException.
 */
package com.eldara.saf_stream;

import java.io.InputStream;

public final class CustomReadStream {
    public final InputStream inStream;

    public final byte[] buffer;

    public CustomReadStream(final InputStream inStream, final int maxBufferSize) {
        this.inStream = inStream;
        this.buffer = new byte[maxBufferSize];
    }
}
