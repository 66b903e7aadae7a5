/*
 * Checks that the fetch API, reached through its Pigeon channel, sends requests to a local HTTP
 * server and returns status, final URL, headers and body. It also checks that redirects are
 * followed and cookies kept unless the request says otherwise. The server sets a cookie on every
 * response and redirects /moved to /echo with a 302. It answers every other path by echoing the
 * method, the X-Test and Cookie request headers and the body. A bad URL comes back as a Pigeon
 * error list instead of a response.
 */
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
    /**
     * Header values print as a list such as [a], or null when the request has none; a space comes
     * before the body, so an empty body leaves a trailing space.
     */
    private val server = LocalHttpServer { exchange ->
        val body = exchange.requestBody.readBytes().decodeToString()
        exchange.responseHeaders.add("Set-Cookie", "seen=yes")
        when (exchange.requestURI.path) {
            "/moved" -> exchange.responseHeaders.add("Location", "/echo").let { 302 to ByteArray(0) }
            else -> 200 to "${exchange.requestMethod} ${exchange.requestHeaders["X-Test"]} ${exchange.requestHeaders["Cookie"]} $body".toByteArray()
        }
    }

    init {
        GeckoFetchApi.setUp(engine.dartExecutor.binaryMessenger, GeckoFetchApiImpl())
    }

    @After
    fun stop() = server.close()

    /**
     * Wraps the arguments in a GeckoFetchRequest, adding an X-Test header only when header is
     * given, and returns the raw reply list.
     */
    private fun fetch(
        url: String, method: GeckoFetchMethod = GeckoFetchMethod.GET, header: String? = null, body: String? = null,
        redirect: GeckoFetchRedirect = GeckoFetchRedirect.FOLLOW, cookies: GeckoFetchCookiePolicy = GeckoFetchCookiePolicy.INCLUDE,
    ) = dart.call("dev.flutter.pigeon.flutter_mozilla_components.GeckoFetchApi.fetch", listOf(GeckoFetchRequest(url, method,
        listOfNotNull(header?.let { GeckoHeader("X-Test", it) }), 5000, 5000, body, redirect, cookies, false, false, false, null, false))) as List<*>

    /**
     * A successful reply holds exactly one GeckoFetchResponse.
     */
    private fun response(reply: List<*>) = reply.single() as GeckoFetchResponse

    private fun text(reply: List<*>) = response(reply).body!!.decodeToString()

    @Test
    fun aRequestReachesTheServerAndItsAnswerComesBack() {
        val get = response(fetch(server.url("/moved"), header = "a"))
        assertEquals(server.url("/echo"), get.url)
        assertEquals(200L, get.status)
        // The redirect was followed with X-Test still sent, and this first exchange carried no
        // Cookie header.
        assertEquals("GET [a] null ", get.body!!.decodeToString())
        assertEquals("seen=yes", get.headers.single { it!!.key.equals("Set-Cookie", true) }!!.value)
        // The cookie that the server set comes back with the next request.
        assertEquals("POST null [seen=yes] héllo", text(fetch(server.url("/echo"), GeckoFetchMethod.POST, body = "héllo")))
    }

    @Test
    fun aManualRedirectAndOmittedCookiesAreLeftToTheCaller() {
        // MANUAL hands back the 302 itself with the URL still /moved, and OMIT sends no Cookie
        // header even though /moved has just set one.
        val manual = response(fetch(server.url("/moved"), redirect = GeckoFetchRedirect.MANUAL))
        assertEquals(listOf(302L, server.url("/moved")), listOf(manual.status, manual.url))
        assertEquals("GET null null ", text(fetch(server.url("/echo"), cookies = GeckoFetchCookiePolicy.OMIT)))
    }

    @Test
    fun aBadUrlAnswersWithAnErrorList() {
        val error = fetch("not a url")
        // The error list has three entries, the first being the exception's class name.
        assertEquals(listOf("MalformedURLException", 3), listOf(error[0], error.size))
    }
}
