// Stand-in for GeckoView's Image (host: no extension code runs here): an icon of an extension's
// package, decoded and scaled when it is asked for.
package org.mozilla.geckoview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/** An image that the engine holds. */
public class Image {
    private final byte[] data;

    Image(byte[] data) {
        this.data = data;
    }

    /** The image as a square bitmap of the given size. */
    public GeckoResult<Bitmap> getBitmap(int size) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        return bitmap == null ? GeckoResult.fromException(new IOException("The icon is no image"))
                : GeckoResult.fromValue(Bitmap.createScaledBitmap(bitmap, size, size, true));
    }
}
