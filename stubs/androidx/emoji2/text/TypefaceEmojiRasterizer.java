// Stand-in for AndroidX emoji2's TypefaceEmojiRasterizer (an AAR that Maven Central does not serve): called members only.
package androidx.emoji2.text;

public class TypefaceEmojiRasterizer {
    /** Flags of the emoji; 4: no span is added. */
    public int mCache;
}
