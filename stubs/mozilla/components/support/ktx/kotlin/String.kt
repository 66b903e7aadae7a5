// Replacement of the components' String helpers (outside code): called members only.
@file:JvmName("StringKt")

package mozilla.components.support.ktx.kotlin

import java.net.MalformedURLException
import java.net.URL

/** scheme://host[:port] of the URL, or null when it is not a URL. */
fun String.getOrigin(): String? = try {
    val url = URL(this)
    url.protocol + "://" + url.host + if (url.port != -1) ":" + url.port else ""
} catch (e: MalformedURLException) {
    null
}

/** The origin without the port that its scheme uses by default (443 for https, 80 for http). */
fun String.stripDefaultPort(): String = when {
    startsWith("https://") && endsWith(":443") -> removeSuffix(":443")
    startsWith("http://") && endsWith(":80") -> removeSuffix(":80")
    else -> this
}
