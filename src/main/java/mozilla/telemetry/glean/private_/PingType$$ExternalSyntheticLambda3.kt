package mozilla.telemetry.glean.private_

import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.Engine
import mozilla.components.feature.session.`SettingsUseCases$UpdateTrackingProtectionUseCase`

/**
 * The builder of SettingsUseCases' tracking protection use case, under a Glean name in the shrunk
 * build; 12, the one [classId] it is built with, takes the engine before the store.
 */
class `PingType$$ExternalSyntheticLambda3`(
    @JvmField val classId: Int,
    @JvmField val `f$0`: Any?,
    @JvmField val `f$1`: Any?,
) : () -> Any {
    override fun invoke(): Any = `SettingsUseCases$UpdateTrackingProtectionUseCase`(`f$1` as BrowserStore, `f$0` as Engine)
}
