/*
 * Checks that the icons API loads a page's icon from its site, serves it from memory on the next
 * request, and generates one when none can be had. A local server returns a 16 by 16 PNG at
 * /favicon.ico and 404 for every other path. Each IconResult says where its image came from.
 * tearDown closes the server and clears the global components.
 */
package eu.pelnotra.flutter_mozilla_components.api

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import eu.pelnotra.example.Dart
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoIconsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.IconRequest
import eu.pelnotra.flutter_mozilla_components.pigeons.IconResult
import eu.pelnotra.flutter_mozilla_components.pigeons.IconSize
import eu.pelnotra.flutter_mozilla_components.pigeons.IconSource
import io.flutter.embedding.engine.FlutterEngine
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GeckoIconsApiTest {
    private val engine = FlutterEngine(RuntimeEnvironment.getApplication())
    private val dart = Dart(engine, null)
    /**
     * PNG bytes of a blank 16 by 16 bitmap, so a downloaded icon can be recognised by its width.
     */
    private val favicon = ByteArrayOutputStream().also {
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    private val server = LocalHttpServer { if (it.requestURI.path == "/favicon.ico") 200 to favicon else 404 to ByteArray(0) }
    /**
     * The components must exist before the API is registered, so both happen at construction.
     */
    private val components = setUpComponents(engine).also { GeckoIconsApi.setUp(engine.dartExecutor.binaryMessenger, GeckoIconsApiImpl()) }

    @After
    fun tearDown() {
        server.close()
        GlobalComponents.tearDown()
    }

    private fun load(url: String, size: IconSize = IconSize.DEFAULT_SIZE, color: Long? = null) = (dart.call(
        "dev.flutter.pigeon.flutter_mozilla_components.GeckoIconsApi.loadIcon",
        listOf(IconRequest(url, size, emptyList<Any>(), color, false, true)),
    ) as List<*>).single() as IconResult

    @Test
    fun aPagesIconComesFromItsSiteThenFromMemoryTillMemoryRunsLow() {
        // The page's own path answers 404, so the 16-pixel icon can only have come from the site's
        // /favicon.ico.
        val downloaded = load(server.url("/news?id=1"))
        assertEquals(IconSource.DOWNLOAD, downloaded.source)
        assertEquals(16, BitmapFactory.decodeByteArray(downloaded.image, 0, downloaded.image.size).width)
        assertEquals(IconSource.MEMORY, load(server.url("/news?id=1")).source)

        // Running low on memory empties the in-memory cache, so the next load downloads again.
        components.core.icons.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
        assertEquals(IconSource.DOWNLOAD, load(server.url("/news?id=1")).source)
    }

    @Test
    fun aBadUrlOrASiteWithoutIconGetsAGeneratedOne() {
        // A URL that cannot be parsed gets a generated icon that keeps the requested colour; at
        // LAUNCHER size it decodes 48 pixels wide.
        val generated = load("not a url", IconSize.LAUNCHER, 0xff336699)
        assertEquals(IconSource.GENERATOR, generated.source)
        assertEquals(0xff336699, generated.color)
        assertEquals(48, BitmapFactory.decodeByteArray(generated.image, 0, generated.image.size).width)

        // Once the server is closed the download fails, and the generator answers instead.
        server.close()
        assertEquals(IconSource.GENERATOR, load(server.url("/gone")).source)
    }
}
