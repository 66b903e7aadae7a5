// Replacement for Mozilla Android components' WebAppManifest (called members only): what a page's
// web app manifest says of the app.
package mozilla.components.concept.engine.manifest

data class WebAppManifest(
    val name: String,
    val startUrl: String,
    val shortName: String? = null,
    @JvmField val display: DisplayMode = DisplayMode.BROWSER,
    val scope: String? = null,
) {
    enum class DisplayMode { FULLSCREEN, STANDALONE, MINIMAL_UI, BROWSER }

    enum class Orientation {
        ANY, NATURAL, LANDSCAPE, LANDSCAPE_PRIMARY, LANDSCAPE_SECONDARY, PORTRAIT, PORTRAIT_PRIMARY, PORTRAIT_SECONDARY,
    }
}
