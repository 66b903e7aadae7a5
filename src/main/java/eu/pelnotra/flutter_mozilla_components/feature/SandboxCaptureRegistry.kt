package eu.pelnotra.flutter_mozilla_components.feature

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

object SandboxCaptureRegistry {
    val store = ConcurrentHashMap<String, SandboxEntry>()

    data class SandboxEntry(
        val captureId: String,
        val sourceUrl: String,
        val redirectUrl: String,
        val status: String,
    )

    fun isLoopbackRedirect(url: String): Boolean {
        val parsed = Uri.parse(url)
        if (parsed.scheme != "http" || parsed.host != "127.0.0.1") {
            return false
        }
        // A missing path becomes empty, so it matches neither prefix.
        val path = parsed.path.orEmpty()
        return path.startsWith("/captures") || path.startsWith("/loader")
    }

}
