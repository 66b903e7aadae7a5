// Replacement for Mozilla Android components' HttpURLConnectionClient (called members only): fetches
// over java.net's HttpURLConnection. Cookies are kept in memory, apart for private requests;
// oblivious HTTP and conservative TLS (useOhttp, conservative) are engine matters and not done here.
package mozilla.components.lib.fetch.httpurlconnection

import java.io.ByteArrayInputStream
import java.net.CookieManager
import java.net.HttpURLConnection
import java.net.URL
import mozilla.components.concept.fetch.Client
import mozilla.components.concept.fetch.MutableHeaders
import mozilla.components.concept.fetch.Request
import mozilla.components.concept.fetch.Response

/**
 * Sends each request over HttpURLConnection; with the include cookie policy it adds and stores
 * cookies in a separate in-memory jar for private requests, and for status 400 or more it reads
 * the error stream, empty when absent.
 */
class HttpURLConnectionClient : Client() {
    private val cookies = CookieManager()
    private val privateCookies = CookieManager()

    override fun fetch(request: Request): Response {
        val url = URL(request.url)
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = request.method.name
        connection.instanceFollowRedirects = request.redirect == Request.Redirect.FOLLOW
        connection.useCaches = request.useCaches
        request.connectTimeout?.let { (value, unit) -> connection.connectTimeout = unit.toMillis(value).toInt() }
        request.readTimeout?.let { (value, unit) -> connection.readTimeout = unit.toMillis(value).toInt() }
        request.headers?.forEach { connection.addRequestProperty(it.name, it.value) }
        request.referrerUrl?.let { connection.setRequestProperty("Referer", it) }
        val jar = (if (request.private) privateCookies else cookies).takeIf { request.cookiePolicy == Request.CookiePolicy.INCLUDE }
        jar?.get(url.toURI(), emptyMap())?.forEach { (name, values) -> values.forEach { connection.addRequestProperty(name, it) } }
        request.body?.let { body ->
            connection.doOutput = true
            connection.outputStream.use { out -> body.stream.use { it.copyTo(out) } }
        }

        val status = connection.responseCode
        jar?.put(url.toURI(), connection.headerFields)
        val headers = MutableHeaders()
        connection.headerFields.forEach { (name, values) -> if (name != null) values.forEach { headers.append(name, it) } }
        val stream = (if (status >= 400) connection.errorStream else connection.inputStream) ?: ByteArrayInputStream(ByteArray(0))
        return Response(connection.url.toString(), status, headers, Response.Body(stream))
    }
}
