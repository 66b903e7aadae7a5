// Replacement for Mozilla Android components' add-on providers (called members only), and a
// stand-in for the add-on store server: no server is contacted; the store holds add-ons, each for
// one app and in any collections, and serves listings, searches, lookups and collections from them
// in the order they were added (it has no usage figures, so the sort and group that a listing asks
// for leave that order as it is).
package mozilla.components.feature.addons

import java.util.concurrent.CopyOnWriteArrayList

/** Where the featured add-ons come from. */
interface AddonsProvider {
    suspend fun getFeaturedAddons(
        allowCache: Boolean = true,
        readTimeoutInSeconds: Long? = null,
        language: String? = null,
    ): List<Addon>
}

/** The featured add-ons: the store collection [collectionName] of [collectionUser], none without one. */
class CollectionAddonsProvider(private val collectionUser: String?, private val collectionName: String?) : AddonsProvider {
    override suspend fun getFeaturedAddons(allowCache: Boolean, readTimeoutInSeconds: Long?, language: String?) =
        if (collectionUser == null || collectionName == null) emptyList() else AddonStore.collection(collectionUser, collectionName)
}

/** The add-on store. */
object AddonStore {
    private class Held(val addon: Addon, val app: String, val collections: List<String>)

    private val held = CopyOnWriteArrayList<Held>()

    /** Puts [addon] in the store for [app] ("android", "firefox"), in collections named "user/name". */
    fun hold(addon: Addon, app: String, vararg collections: String) {
        held.add(Held(addon, app, collections.toList()))
    }

    /** Page [page] (from 1) of the add-ons for [app] whose id or name holds [query] (all without one). */
    @Suppress("UNUSED_PARAMETER")
    fun listAddons(app: String, query: String?, page: Int, pageSize: Int, sort: String, group: String): List<Addon> =
        held.filter { it.app == app && (query == null || (it.addon.translatableName.values + it.addon.id).any { text -> text.contains(query, true) }) }
            .map { it.addon }
            .drop((page - 1).coerceAtLeast(0) * pageSize)
            .take(pageSize)

    /** The add-on with this id or detail page URL. */
    fun findAddon(idOrUrl: String): Addon? =
        held.firstOrNull { it.addon.id == idOrUrl || it.addon.detailUrl == idOrUrl }?.addon

    fun collection(user: String, name: String): List<Addon> =
        held.filter { "$user/$name" in it.collections }.map { it.addon }
}
