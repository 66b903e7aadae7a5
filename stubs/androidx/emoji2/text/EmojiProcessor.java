// Stand-in for AndroidX emoji2's EmojiProcessor (an AAR that Maven Central does not serve): called members only.
package androidx.emoji2.text;

public class EmojiProcessor {
    /** Told each emoji found in a text. */
    public interface EmojiProcessCallback {
        boolean handleEmoji(CharSequence charSequence, int start, int end, TypefaceEmojiRasterizer rasterizer);

        Object getResult();
    }
}
