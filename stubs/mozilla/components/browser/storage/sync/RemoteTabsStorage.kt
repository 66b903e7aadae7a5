// Replacement for Mozilla Android components' RemoteTabsStorage (called members only): the tabs of
// the account's other devices, kept by the tabs library in the profile's files.
package mozilla.components.browser.storage.sync

import android.content.Context
import java.io.File
import mozilla.appservices.remotetabs.TabsStore

class RemoteTabsStorage(context: Context) {
    val api by lazy { TabsStore(File(context.filesDir, "tabs.sqlite").canonicalPath) }
}

/** A device of the account. */
data class SyncClient(val id: String)

/** A tab of a device: the pages it went through, and which of them it shows. */
data class Tab(val entries: List<TabEntry>, val active: Int, val lastUsed: Long, val inactive: Boolean)

data class TabEntry(val title: String, val url: String, val iconUrl: String?)
