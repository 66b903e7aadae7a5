// Stand-in for AndroidX emoji2's TypefaceEmojiSpan (an AAR that Maven Central does not serve): called members only.
package androidx.emoji2.text;

public class TypefaceEmojiSpan {
    public final TypefaceEmojiRasterizer rasterizer;

    public TypefaceEmojiSpan(TypefaceEmojiRasterizer rasterizer) {
        this.rasterizer = rasterizer;
    }
}
