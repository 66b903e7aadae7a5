/*
 * Serves HTTP on the loopback address: the server starts on construction at a port the system
 * picks, hands each request to answer, and stops at once on close.
 */
package eu.pelnotra.flutter_mozilla_components.api

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress

/** An HTTP server on this machine's loopback address; [answer] gives each request's status and body. */
class LocalHttpServer(answer: (HttpExchange) -> Pair<Int, ByteArray>) : Closeable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val (status, body) = answer(exchange)
            // A length of -1 tells the server that no body follows.
            exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    fun url(path: String) = "http://localhost:${server.address.port}$path"

    override fun close() = server.stop(0)
}
