// Stand-in for AndroidX emoji2's EmojiCompat (an AAR that Maven Central does not serve): the nested
// types that the code names, called members only.
package androidx.emoji2.text;

public class EmojiCompat {
    /** Told when emoji loading ends. */
    public abstract static class InitCallback {
        public void onInitialized() {
        }

        public void onFailed() {
        }
    }

    /** Loads the emoji metadata and reports to the given callback. */
    public interface MetadataRepoLoader {
        void load(MetadataRepoLoaderCallback loaderCallback);
    }

    /** Told the loaded metadata, or the failure. */
    public abstract static class MetadataRepoLoaderCallback {
    }
}
