// Stand-in for GeckoView's GeckoSession (host: the Gecko engine is not part of this build; nothing is
// loaded or rendered). It keeps what it is told: whether it is open and the last URI it was to load.
package org.mozilla.geckoview;

/** One browsing session of the engine. */
public class GeckoSession {
    private GeckoRuntime runtime;
    private String uri;
    private final GeckoSessionSettings settings = new GeckoSessionSettings();

    public void open(GeckoRuntime runtime) {
        this.runtime = runtime;
    }

    public boolean isOpen() {
        return runtime != null;
    }

    public void close() {
        runtime = null;
    }

    public void loadUri(String uri) {
        this.uri = uri;
    }

    /** The URI the session was last told to load. */
    public String getUri() {
        return uri;
    }

    public GeckoSessionSettings getSettings() {
        return settings;
    }

    /** Permissions of the session's content. */
    public interface PermissionDelegate {
        int PERMISSION_TRACKING = 7;
        int VALUE_ALLOW = 1;

        /** A permission that a site holds. */
        class ContentPermission {
            public final String uri;
            public final int permission;
            public final int value;

            public ContentPermission(String uri, int permission, int value) {
                this.uri = uri;
                this.permission = permission;
                this.value = value;
            }
        }
    }
}
