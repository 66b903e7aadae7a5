// Placeholder: only what AddonManagerGetAddons2's site-permission bodies (2–5) name, so that the file
// builds; the site-permissions issue gives the replacement.
package mozilla.components.concept.engine.permission

class SitePermissions

interface SitePermissionsStorage {
    suspend fun findSitePermissionsBy(origin: String, private: Boolean): SitePermissions?

    suspend fun deleteSitePermissions(sitePermissions: SitePermissions, private: Boolean)

    suspend fun updateSitePermissions(sitePermissions: SitePermissions, private: Boolean)

    suspend fun add(sitePermissions: SitePermissions, private: Boolean)
}
