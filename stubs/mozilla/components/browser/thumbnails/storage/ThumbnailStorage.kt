// Replacement for Mozilla Android components' ThumbnailStorage (called members only): the thumbnails
// of tabs on disk, in the shared and the private disk cache (ThumbnailStorageKt).
package mozilla.components.browser.thumbnails.storage

import android.content.Context
import mozilla.components.support.base.log.logger.Logger

class ThumbnailStorage(val context: Context) {
    val logger = Logger("ThumbnailStorage")
}
