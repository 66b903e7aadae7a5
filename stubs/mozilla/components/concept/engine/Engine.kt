// Replacement for Mozilla Android components' concept-engine Engine (called members only).
package mozilla.components.concept.engine

import android.content.Context
import android.util.AttributeSet
import mozilla.components.concept.engine.content.blocking.TrackingProtectionExceptionStorage
import mozilla.components.concept.engine.webextension.WebExtensionRuntime

/** A browser engine; it installs and changes web extensions too. */
interface Engine : WebExtensionRuntime {
    val settings: Settings

    fun createView(context: Context, attrs: AttributeSet? = null): EngineView

    fun createSession(private: Boolean = false, contextId: String? = null): EngineSession

    /** The sites that tracking protection leaves alone. */
    val trackingProtectionExceptionStore: TrackingProtectionExceptionStorage
}
