// Stand-in for the shrunk build's androidx.media3.common.FlagSet (an AAR that Maven Central does not serve): called members only. Its Builder plays
// the Flutter engine's key-event-handled callback.
package androidx.media3.common;

public final class FlagSet {
    public static final class Builder {
        public void onKeyEventHandled(boolean handled) {
        }
    }
}
