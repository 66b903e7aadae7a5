// Stand-in for GeckoView's StorageController (host: no engine runs). It keeps the content permissions
// that it is told, one per site and kind, and the kinds of data that each site stored until they are
// cleared.
package org.mozilla.geckoview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /** Kinds of site data, as bits. */
    public static class ClearFlags {
        public static final long COOKIES = 1;
        public static final long DOM_STORAGES = 16;
    }

    private final Map<String, Long> siteData = new HashMap<>();

    /** Keeps what a page of the host stored (nothing renders pages here: the caller tells it). */
    public synchronized void storeSiteData(String host, long flags) {
        siteData.merge(host, flags, (stored, added) -> stored | added);
    }

    /** The kinds of data that pages of the host stored. */
    public synchronized long getSiteData(String host) {
        return siteData.getOrDefault(host, 0L);
    }

    /** Clears the data of those kinds, of every site. */
    public synchronized GeckoResult<Void> clearData(long flags) {
        siteData.replaceAll((host, stored) -> stored & ~flags);
        siteData.values().removeIf(stored -> stored == 0);
        return GeckoResult.fromValue(null);
    }

    /** Clears the data of those kinds, of the host alone. */
    public synchronized GeckoResult<Void> clearDataFromHost(String host, long flags) {
        siteData.computeIfPresent(host, (site, stored) -> (stored & ~flags) == 0 ? null : stored & ~flags);
        return GeckoResult.fromValue(null);
    }
}
