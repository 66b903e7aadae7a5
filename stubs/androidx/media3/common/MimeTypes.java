// Stand-in for AndroidX media3's MimeTypes (an AAR that Maven Central does not serve): called members only.
package androidx.media3.common;

public final class MimeTypes {
    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    /** The track type of a MIME type: audio 1, video 2, image 4, else unknown (-1). */
    public static int getTrackType(String mimeType) {
        if (mimeType == null) {
            return -1;
        }
        if (mimeType.startsWith("audio/")) {
            return 1;
        }
        if (mimeType.startsWith("video/")) {
            return 2;
        }
        return isImage(mimeType) ? 4 : -1;
    }
}
