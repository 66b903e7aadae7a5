package eu.pelnotra.flutter_mozilla_components.applinks

import android.content.Context
import android.content.Intent
import android.net.Uri

/** What the device offers for a link: the app that would open it, and where the browser may go instead. */
data class ResolvedAppLink(
    val hasExternalApp: Boolean,
    /** The app's name and package, when one app opens the link. */
    val appName: String?,
    val packageName: String?,
    val fallbackUrl: String?,
    /** More than one app opens the link. */
    val isAmbiguous: Boolean,
    /** The engine can load the link itself. */
    val engineSupportsScheme: Boolean,
    /** What a choice about the link applies to: a web link's origin, or another link's scheme. */
    val scopeKey: String,
)

/** Asks Android's package manager which apps, other than this browser, open a link. */
class ExternalAppResolver(private val context: Context) {
    /**
     * [includeDefault] keeps the apps that open every web page (browsers, the default handlers);
     * [onlyExternalLaunchable] keeps only activities that other apps may start.
     */
    fun resolve(url: String, includeDefault: Boolean, onlyExternalLaunchable: Boolean): ResolvedAppLink {
        val intent = if (url.startsWith("intent:")) {
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME).addCategory(Intent.CATEGORY_BROWSABLE)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        }
        val scheme = intent.data?.scheme?.lowercase() ?: intent.scheme.orEmpty()
        val isWeb = scheme == "http" || scheme == "https"
        val browsers = if (isWeb && !includeDefault) handlers(Intent(Intent.ACTION_VIEW, Uri.parse("http://"))) else emptySet()
        val apps = context.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo }
            .filter { it.packageName != context.packageName && it.packageName !in browsers }
            .filter { it.exported || !onlyExternalLaunchable }
        val packages = apps.map { it.packageName }.distinct()
        val app = apps.firstOrNull()?.takeIf { packages.size == 1 }

        // A store page as the page's own fallback only helps when no app is there to open the link.
        val pageFallback = intent.getStringExtra("browser_fallback_url")
            ?.takeIf { it.startsWith("http") && (packages.isEmpty() || !ExternalAppResolverKt.PLAY_STORE_URL_REGEX.matches(it)) }
        val storeFallback = intent.`package`?.takeIf { packages.isEmpty() }?.let { "https://play.google.com/store/apps/details?id=$it" }
        return ResolvedAppLink(
            hasExternalApp = packages.isNotEmpty(),
            appName = app?.applicationInfo?.loadLabel(context.packageManager)?.toString(),
            packageName = app?.packageName,
            fallbackUrl = pageFallback ?: storeFallback,
            isAmbiguous = packages.size > 1,
            engineSupportsScheme = scheme in ENGINE_SCHEMES,
            scopeKey = if (isWeb) "$scheme://${intent.data?.host.orEmpty()}" else "$scheme:",
        )
    }

    private fun handlers(intent: Intent) =
        context.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.packageName }.toSet()

    private companion object {
        val ENGINE_SCHEMES = setOf("http", "https", "about", "data", "file", "blob", "javascript")
    }
}
