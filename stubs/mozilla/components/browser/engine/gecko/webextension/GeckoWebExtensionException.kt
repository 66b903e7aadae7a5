// Stand-in for the GeckoView binding's web extension exception (Mozilla Android components) (called members only).
package mozilla.components.browser.engine.gecko.webextension

class GeckoWebExtensionException(cause: Throwable) : Exception(cause) {
    companion object {
        @JvmStatic
        fun createWebExtensionException(throwable: Throwable): Throwable = GeckoWebExtensionException(throwable)
    }
}
