// Stand-in for AndroidX media3's DefaultTrackSelector (an AAR that Maven Central does not serve): called members only.
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackGroup;

import com.google.common.collect.ImmutableList;

public class DefaultTrackSelector {
    /** The selector's parameters. */
    public static class Parameters {
    }

    /** A track and how it fits. */
    public abstract static class TrackInfo {
        /** Makes the infos of a group's tracks. */
        public interface Factory<T extends TrackInfo> {
            ImmutableList<T> create(int rendererIndex, TrackGroup trackGroup, int[] formatSupports);
        }
    }

    /** A text track. */
    public static final class TextTrackInfo extends TrackInfo {
        public TextTrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex, Parameters parameters,
                int trackFormatSupport, String selectedAudioLanguage, String preferredLanguage) {
        }
    }
}
