// Stand-in for GeckoView's GeckoSession (host: the browser engine is not part of this build). Only
// what the app's code names so far.
package org.mozilla.geckoview;

/** A browser session of the engine. */
public class GeckoSession {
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
