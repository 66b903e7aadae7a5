// Replacement for Mozilla Android components' concept-fetch (called members only): an HTTP request,
// its headers, the response, and the client that turns one into the other.
package mozilla.components.concept.fetch

import java.io.Closeable
import java.io.InputStream
import java.util.concurrent.TimeUnit

/** Performs HTTP requests. */
abstract class Client {
    abstract fun fetch(request: Request): Response
}

/** One header line. */
data class Header(val name: String, val value: String)

/** Header lines in the order they were added; a name may come more than once. */
class MutableHeaders(vararg pairs: Pair<String, String>) : Iterable<Header> {
    private val headers = pairs.map { Header(it.first, it.second) }.toMutableList()

    fun append(name: String, value: String): MutableHeaders = apply { headers.add(Header(name, value)) }

    override fun iterator(): Iterator<Header> = headers.iterator()
}

/** What to fetch, and how. */
class Request(
    val url: String,
    val method: Method = Method.GET,
    val headers: MutableHeaders? = MutableHeaders(),
    val connectTimeout: Pair<Long, TimeUnit>? = null,
    val readTimeout: Pair<Long, TimeUnit>? = null,
    val body: Body? = null,
    val redirect: Redirect = Redirect.FOLLOW,
    val cookiePolicy: CookiePolicy = CookiePolicy.INCLUDE,
    val useCaches: Boolean = true,
    val private: Boolean = false,
    val useOhttp: Boolean = false,
) {
    var referrerUrl: String? = null
    var conservative: Boolean = false

    /** The bytes sent with the request. */
    class Body(val stream: InputStream)

    enum class Method { GET, HEAD, POST, PUT, DELETE, CONNECT, OPTIONS, TRACE }

    enum class Redirect { FOLLOW, MANUAL }

    enum class CookiePolicy { INCLUDE, OMIT }
}

/** The answer to a request: the final URL (after redirects), the status, the headers and the body. */
class Response(val url: String, val status: Int, val headers: MutableHeaders, val body: Body) : Closeable {
    /** The bytes of the answer, read once. */
    class Body(private val stream: InputStream) : Closeable {
        fun <R> useStream(block: (InputStream) -> R): R = stream.use(block)

        override fun close() = stream.close()
    }

    override fun close() = body.close()
}
