// Replacement for Mozilla Android components' service-fxa sync engines (called members only).
package mozilla.components.service.fxa

/** A kind of data that sync carries, under its name in the sync libraries. */
sealed class SyncEngine(val nativeName: String) {
    object History : SyncEngine("history")
    object Bookmarks : SyncEngine("bookmarks")
    object Tabs : SyncEngine("tabs")
    data class Other(val name: String) : SyncEngine(name)
}

/** The engine with this native name. */
fun String.toSyncEngine(): SyncEngine = when (this) {
    SyncEngine.History.nativeName -> SyncEngine.History
    SyncEngine.Bookmarks.nativeName -> SyncEngine.Bookmarks
    SyncEngine.Tabs.nativeName -> SyncEngine.Tabs
    else -> SyncEngine.Other(this)
}
