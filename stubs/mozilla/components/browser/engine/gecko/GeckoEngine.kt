// Stand-in for the GeckoView binding of Mozilla Android components (host: the engine renders
// nothing here). It makes sessions and views over the GeckoView stand-in's runtime.
package mozilla.components.browser.engine.gecko

import android.content.Context
import android.util.AttributeSet
import mozilla.components.concept.engine.DefaultSettings
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.Settings
import org.mozilla.geckoview.GeckoRuntime

class GeckoEngine(
    private val context: Context,
    @JvmField val runtime: GeckoRuntime,
) : Engine {
    override val settings: Settings = DefaultSettings()

    override fun createView(context: Context, attrs: AttributeSet?): GeckoEngineView = GeckoEngineView(context)

    override fun createSession(private: Boolean, contextId: String?): GeckoEngineSession =
        GeckoEngineSession(runtime, private, contextId, settings)

    override val trackingProtectionExceptionStore by lazy { GeckoTrackingProtectionExceptionStorage(runtime) }
}
