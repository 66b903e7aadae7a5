package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.example.Dart
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchCookiePolicy
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchMethod
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchRedirect
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchRequest
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchResponse
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoHeader
import io.flutter.embedding.engine.FlutterEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GeckoFetchApiTest {
    private val engine = FlutterEngine(RuntimeEnvironment.getApplication())
    private val dart = Dart(engine, null)
    private val api = GeckoFetchApiImpl().also { GeckoFetchApi.setUp(engine.dartExecutor.binaryMessenger, it) }
    private val server = LocalHttpServer { exchange ->
        val body = exchange.requestBody.readBytes().decodeToString()
        exchange.responseHeaders.add("Set-Cookie", "seen=yes")
        when (exchange.requestURI.path) {
            "/moved" -> exchange.responseHeaders.add("Location", "/echo").let { 302 to ByteArray(0) }
            else -> 200 to "${exchange.requestMethod} ${exchange.requestHeaders["X-Test"]} ${exchange.requestHeaders["Cookie"]} $body".toByteArray()
        }
    }

    @After
    fun stop() = server.close()

    private fun fetch(url: String, method: GeckoFetchMethod, header: String?, body: String?, redirect: GeckoFetchRedirect, cookies: GeckoFetchCookiePolicy): Any? {
        val request = GeckoFetchRequest(url, method, listOfNotNull(header?.let { GeckoHeader("X-Test", it) }), 5000, 5000, body,
            redirect, cookies, false, false, false, null, false)
        return (dart.call("dev.flutter.pigeon.flutter_mozilla_components.GeckoFetchApi.fetch", listOf(request)) as List<*>).single()
    }

    private fun GeckoFetchResponse.text() = body!!.decodeToString()

    @Test
    fun aRequestReachesTheServerAndItsAnswerComesBack() {
        val get = fetch(server.url("/moved"), GeckoFetchMethod.GET, "a", null, GeckoFetchRedirect.FOLLOW, GeckoFetchCookiePolicy.INCLUDE) as GeckoFetchResponse
        assertEquals(server.url("/echo"), get.url)
        assertEquals(200L, get.status)
        assertEquals("GET [a] null ", get.text())
        assertEquals("seen=yes", get.headers.single { it!!.key.equals("Set-Cookie", true) }!!.value)

        // The cookie that the server set comes back with the next request.
        val post = fetch(server.url("/echo"), GeckoFetchMethod.POST, null, "héllo", GeckoFetchRedirect.FOLLOW, GeckoFetchCookiePolicy.INCLUDE) as GeckoFetchResponse
        assertEquals("POST null [seen=yes] héllo", post.text())
    }

    @Test
    fun aManualRedirectAndOmittedCookiesAreLeftToTheCaller() {
        val manual = fetch(server.url("/moved"), GeckoFetchMethod.GET, null, null, GeckoFetchRedirect.MANUAL, GeckoFetchCookiePolicy.INCLUDE) as GeckoFetchResponse
        assertEquals(302L, manual.status)
        assertEquals(server.url("/moved"), manual.url)
        val omit = fetch(server.url("/echo"), GeckoFetchMethod.GET, null, null, GeckoFetchRedirect.FOLLOW, GeckoFetchCookiePolicy.OMIT) as GeckoFetchResponse
        assertEquals("GET null null ", omit.text())
    }

    @Test
    fun aBadUrlAnswersWithAnErrorList() {
        val error = dart.call("dev.flutter.pigeon.flutter_mozilla_components.GeckoFetchApi.fetch", listOf(GeckoFetchRequest("not a url",
            GeckoFetchMethod.GET, emptyList(), null, null, null, GeckoFetchRedirect.FOLLOW, GeckoFetchCookiePolicy.OMIT, false, false, false, null, false)))
        assertEquals("MalformedURLException", (error as List<*>)[0])
        assertEquals(3, error.size)
    }
}
