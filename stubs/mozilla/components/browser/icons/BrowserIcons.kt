// Replacement for Mozilla Android components' BrowserIcons (called members only): the icon loader
// of the browser, with its memory cache.
package mozilla.components.browser.icons

import android.content.ComponentCallbacks2
import android.content.Context
import android.graphics.Bitmap
import java.util.concurrent.ConcurrentHashMap

class BrowserIcons(private val context: Context) {
    /** Icons loaded so far, by page URL. */
    internal val memoryCache = ConcurrentHashMap<String, Bitmap>()

    /** Drops the memory cache when the system runs low on memory. */
    fun onTrimMemory(level: Int) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            memoryCache.clear()
        }
    }
}
