// Replacement for Mozilla Android components' concept-engine Engine (called members only).
package mozilla.components.concept.engine

import android.content.Context
import android.util.AttributeSet
import mozilla.components.concept.engine.content.blocking.TrackingProtectionExceptionStorage
import mozilla.components.concept.engine.webextension.WebExtensionRuntime

/** A browser engine; it installs and changes web extensions too. */
interface Engine : WebExtensionRuntime {
    val settings: Settings

    /** Clears the browsing data of the kinds in [data], of every site or of [host] alone; then one of the callbacks runs. */
    fun clearData(data: BrowsingData, host: String? = null, onSuccess: () -> Unit, onError: (Throwable) -> Unit)

    /** Kinds of browsing data, as bits. */
    class BrowsingData(val types: Int) {
        companion object {
            const val COOKIES = 1
            const val DOM_STORAGES = 16

            fun select(vararg types: Int) = BrowsingData(types.sum())
        }
    }

    /** Whether pages must be loaded over HTTPS. */
    enum class HttpsOnlyMode { DISABLED, ENABLED_PRIVATE_ONLY, ENABLED }

    /** How names are resolved over DNS over HTTPS. */
    enum class DohSettingsMode { DEFAULT, INCREASED, MAX, OFF }

    fun createView(context: Context, attrs: AttributeSet? = null): EngineView

    fun createSession(private: Boolean = false, contextId: String? = null): EngineSession

    /** The sites that tracking protection leaves alone. */
    val trackingProtectionExceptionStore: TrackingProtectionExceptionStorage
}
