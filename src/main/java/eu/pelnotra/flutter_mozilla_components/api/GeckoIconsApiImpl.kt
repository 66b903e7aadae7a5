package eu.pelnotra.flutter_mozilla_components.api

import android.graphics.Bitmap
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.pigeons.IconRequest
import eu.pelnotra.flutter_mozilla_components.pigeons.IconResult
import eu.pelnotra.flutter_mozilla_components.pigeons.IconSource
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import mozilla.components.browser.icons.IconRequest as BrowserIconRequest

/** Loads the icons that Dart asks for through the profile's icon loader. */
class GeckoIconsApiImpl {
    companion object {
        /** Shared by all instances; one failing load does not cancel the others. */
        val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    /** The icon that Dart asks for; the channel's handler runs this on [coroutineScope]. */
    suspend fun load(request: IconRequest): IconResult {
        val icons = checkNotNull(GlobalComponents._components) { "The browser components are not set up" }.core.icons
        val icon = icons.loadIcon(
            BrowserIconRequest(request.url, BrowserIconRequest.Size.entries[request.size.ordinal], request.color?.toInt(),
                request.isPrivate, request.waitOnNetworkLoad),
        ).await()
        val png = ByteArrayOutputStream().also { icon.bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Colours cross as Dart's: 32-bit ARGB, unsigned.
        return IconResult(png, icon.color?.toUInt()?.toLong(), IconSource.entries[icon.source.ordinal], icon.maskable)
    }
}
