// Replacement for Mozilla Android components' BrowserIcons (called members only): the icon loader
// of the browser, with its memory cache. An icon comes from the cache, else from the site's
// /favicon.ico, else it is generated: a square in a colour taken from the URL.
package mozilla.components.browser.icons

import android.content.ComponentCallbacks2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import mozilla.components.concept.fetch.Client
import mozilla.components.concept.fetch.Request
import mozilla.components.lib.fetch.httpurlconnection.HttpURLConnectionClient
import mozilla.components.support.ktx.kotlin.getOrigin

/** An icon of a page, asked for by the page's URL. */
data class IconRequest(
    val url: String,
    val size: Size = Size.DEFAULT,
    val color: Int? = null,
    val isPrivate: Boolean = false,
    val waitOnNetworkLoad: Boolean = true,
) {
    enum class Size(val dp: Int) { DEFAULT(32), LAUNCHER(48), LAUNCHER_ADAPTIVE(108) }
}

/** A loaded icon, and where it came from. */
data class Icon(val bitmap: Bitmap, val color: Int? = null, val source: Source, val maskable: Boolean = false) {
    enum class Source { GENERATOR, DOWNLOAD, INLINE, MEMORY, DISK }
}

class BrowserIcons(private val context: Context, private val httpClient: Client = HttpURLConnectionClient()) {
    /** Icons loaded so far, by page URL. */
    internal val memoryCache = ConcurrentHashMap<String, Bitmap>()

    private val scope = CoroutineScope(Dispatchers.IO)

    fun loadIcon(request: IconRequest): Deferred<Icon> = scope.async {
        memoryCache[request.url]?.let { return@async Icon(it, source = Icon.Source.MEMORY) }
        val downloaded = if (request.waitOnNetworkLoad) download(request) else null
        downloaded?.let { memoryCache[request.url] = it }
        downloaded?.let { Icon(it, source = Icon.Source.DOWNLOAD) } ?: generate(request)
    }

    private fun download(request: IconRequest): Bitmap? = try {
        val url = (request.url.getOrigin() ?: return null) + "/favicon.ico"
        httpClient.fetch(Request(url, connectTimeout = 5L to TimeUnit.SECONDS, readTimeout = 5L to TimeUnit.SECONDS,
            private = request.isPrivate)).use { response ->
            response.body.useStream { it.readBytes() }.takeIf { response.status == 200 }
        }?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    } catch (e: IOException) {
        null
    }

    private fun generate(request: IconRequest): Icon {
        val color = request.color ?: PALETTE[Math.floorMod(request.url.hashCode(), PALETTE.size)]
        val px = (request.size.dp * context.resources.displayMetrics.density).toInt()
        return Icon(Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }, color, Icon.Source.GENERATOR)
    }

    /** Drops the memory cache when the system runs low on memory. */
    fun onTrimMemory(level: Int) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            memoryCache.clear()
        }
    }

    private companion object {
        val PALETTE = intArrayOf(Color.rgb(0, 96, 223), Color.rgb(5, 139, 0), Color.rgb(183, 0, 117), Color.rgb(215, 100, 0))
    }
}
