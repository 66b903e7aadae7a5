// Replacement for Mozilla Android components' TemporaryDownloadFeature (called members only): files
// downloaded to be shared go to the cache directory mozac_share_cache.
package mozilla.components.feature.downloads.temporary

import android.content.Context
import mozilla.components.support.base.log.logger.Logger

class TemporaryDownloadFeature(val context: Context) {
    val logger = Logger("TemporaryDownloadFeature")
}
