// Stand-in for GeckoView's StorageController (host: no engine runs). It keeps the content permissions
// that it is told, one per site and kind.
package org.mozilla.geckoview;

import java.util.ArrayList;
import java.util.List;

/** The engine's stored site data; here, the sites' permissions. */
public class StorageController {
    private final List<GeckoSession.PermissionDelegate.ContentPermission> permissions = new ArrayList<>();

    public synchronized GeckoResult<List<GeckoSession.PermissionDelegate.ContentPermission>> getAllPermissions() {
        return GeckoResult.fromValue(new ArrayList<>(permissions));
    }

    /** Gives the permission's site that value for the permission's kind. */
    public synchronized void setPermission(GeckoSession.PermissionDelegate.ContentPermission permission, int value) {
        permissions.removeIf(p -> p.uri.equals(permission.uri) && p.permission == permission.permission);
        permissions.add(new GeckoSession.PermissionDelegate.ContentPermission(permission.uri, permission.permission, value));
    }
}
