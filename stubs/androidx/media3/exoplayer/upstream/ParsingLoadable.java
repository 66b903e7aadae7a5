// Stand-in for AndroidX media3's ParsingLoadable (an AAR that Maven Central does not serve): called members only.
package androidx.media3.exoplayer.upstream;

import android.net.Uri;

import androidx.media3.datasource.DataSourceInputStream;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist;

import java.io.IOException;

public final class ParsingLoadable {
    /** Parses a loaded stream (here: playlists). */
    public interface Parser {
        HlsPlaylist parse(Uri uri, DataSourceInputStream inputStream) throws IOException;
    }
}
