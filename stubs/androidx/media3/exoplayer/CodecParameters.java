// Stand-in for AndroidX media3's CodecParameters (an AAR that Maven Central does not serve): called members only.
package androidx.media3.exoplayer;

import java.util.HashMap;
import java.util.Map;

public final class CodecParameters {
    public static final CodecParameters EMPTY = new CodecParameters(new HashMap<>());

    public final Map<Object, Object> params;

    public CodecParameters(Map<Object, Object> params) {
        this.params = params;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CodecParameters && params.equals(((CodecParameters) other).params);
    }

    @Override
    public int hashCode() {
        return params.hashCode();
    }
}
