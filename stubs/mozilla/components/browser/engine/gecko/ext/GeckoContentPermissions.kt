// Replacement of the components' content permission helpers (outside code): called members only.
@file:JvmName("GeckoContentPermissionsKt")

package mozilla.components.browser.engine.gecko.ext

import org.mozilla.geckoview.GeckoSession.PermissionDelegate

/** Whether the permission lets the site through tracking protection. */
fun PermissionDelegate.ContentPermission.isExcludedForTrackingProtection(): Boolean =
    permission == PermissionDelegate.PERMISSION_TRACKING && value == PermissionDelegate.VALUE_ALLOW
