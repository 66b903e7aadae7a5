// Replacement for Mozilla Android components' browser-state DownloadState (called members only).
package mozilla.components.browser.state.state.content

import java.util.UUID

/** A download of the browser: where it comes from. */
data class DownloadState(val url: String, val id: String = UUID.randomUUID().toString())
