// Replacement for Mozilla Android components' browser-state selectors (called members only).
package mozilla.components.browser.state.selector

import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.SessionState

/** Tabs and custom tabs. */
val BrowserState.allTabs: List<SessionState>
    get() = tabs + customTabs

fun BrowserState.findTabOrCustomTab(tabId: String): SessionState? = allTabs.firstOrNull { it.id == tabId }

/** The tab or custom tab of that id; with no id, the selected tab. */
fun BrowserState.findTabOrCustomTabOrSelectedTab(tabId: String? = null): SessionState? =
    (tabId ?: selectedTabId)?.let { findTabOrCustomTab(it) }
