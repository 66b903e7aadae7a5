// Replacement for Mozilla Android components' engine Settings (called members only).
package mozilla.components.concept.engine

import mozilla.components.concept.engine.history.HistoryTrackingDelegate

/**
 * Settings of an engine, shared by its sessions. An engine's own settings keep most values in its
 * runtime; these defaults hold where no runtime does.
 */
abstract class Settings {
    /** Where the sessions report the pages they visit; null records nothing. */
    abstract var historyTrackingDelegate: HistoryTrackingDelegate?

    open var javascriptEnabled = true
    open var trackingProtectionPolicy = TrackingProtectionPolicy.recommended()
    open var httpsOnlyMode = Engine.HttpsOnlyMode.DISABLED
    open var globalPrivacyControlEnabled = false
    open var preferredColorScheme = PreferredColorScheme.SYSTEM
    open var cookieBannerHandlingMode = CookieBannerHandlingMode.DISABLED
    open var cookieBannerHandlingModePrivateBrowsing = CookieBannerHandlingMode.DISABLED
    open var cookieBannerHandlingGlobalRules = false
    open var cookieBannerHandlingGlobalRulesSubFrames = false
    open var webContentIsolationStrategy = WebContentIsolationStrategy.ISOLATE_HIGH_VALUE

    /** The user agent of new sessions; null: the engine's own. */
    open var userAgentString: String? = null
    open var queryParameterStripping = false
    open var queryParameterStrippingPrivateBrowsing = false
    open var queryParameterStrippingAllowList = ""
    open var queryParameterStrippingStripList = ""
    open var bounceTrackingProtectionMode = BounceTrackingProtectionMode.DISABLED
    open var enterpriseRootsEnabled = false
    open var dohSettingsMode = Engine.DohSettingsMode.DEFAULT
    open var dohProviderUrl = ""
    open var dohDefaultProviderUrl = ""
    open var dohExceptionsList = emptyList<String>()
    open var fingerprintingProtectionOverrides = ""
    open var locales = emptyList<String>()
    open var useContentBlockingDatabase = false
    open var webFontsEnabled = true
    open var automaticFontSizeAdjustment = true
    open var fontSizeFactor = 1f
    open var fontInflationEnabled = false

    /** Null: the display's own density. */
    open var displayDensityOverride: Float? = null

    /** 0: the display's own size. */
    open var screenWidthOverride = 0
    open var screenHeightOverride = 0
    open var inputAutoZoomEnabled = true
    open var forceUserScalableContent = false
    open var fissionEnabled = false
    open var isolatedProcessEnabled = false
    open var appZygoteProcessEnabled = false
    open var extensionsWebAPIEnabled = false
    open var lnaBlocking = false
    open var lnaBlockTrackers = false
    open var lnaEnabled = false
}

class DefaultSettings(override var historyTrackingDelegate: HistoryTrackingDelegate? = null) : Settings()

enum class PreferredColorScheme { SYSTEM, LIGHT, DARK }

enum class CookieBannerHandlingMode { DISABLED, REJECT_ALL, REJECT_OR_ACCEPT_ALL }

enum class WebContentIsolationStrategy { ISOLATE_NOTHING, ISOLATE_EVERYTHING, ISOLATE_HIGH_VALUE }

enum class BounceTrackingProtectionMode { DISABLED, ENABLED, ENABLED_STANDBY, ENABLED_DRY_RUN }

/**
 * What tracking protection blocks: [trackingCategories] in every session, [privateTrackingCategories]
 * as well in private ones; which cookies are accepted; whether the cookies of redirect trackers are
 * purged; and whether the allow lists that keep sites working are used.
 */
data class TrackingProtectionPolicy(
    val trackingCategories: Set<TrackingCategory>,
    val privateTrackingCategories: Set<TrackingCategory>,
    val cookiePolicy: CookiePolicy,
    val cookiePurging: Boolean,
    val allowListBaseline: Boolean = true,
    val allowListConvenience: Boolean = true,
) {
    /** Kinds of trackers, as bits. */
    enum class TrackingCategory(val id: Int) {
        AD(1), ANALYTICS(2), SOCIAL(4), CONTENT(8), CRYPTOMINING(16), FINGERPRINTING(32), SUSPECTED_FINGERPRINTING(64)
    }

    enum class CookiePolicy {
        ACCEPT_ALL, ACCEPT_ONLY_FIRST_PARTY, ACCEPT_NONE, ACCEPT_VISITED, ACCEPT_NON_TRACKERS, ACCEPT_FIRST_PARTY_AND_ISOLATE_OTHERS
    }

    companion object {
        private val KNOWN = setOf(TrackingCategory.AD, TrackingCategory.ANALYTICS, TrackingCategory.SOCIAL)
        private val HARMFUL = setOf(TrackingCategory.CRYPTOMINING, TrackingCategory.FINGERPRINTING)

        fun none() = TrackingProtectionPolicy(emptySet(), emptySet(), CookiePolicy.ACCEPT_ALL, false)

        /** Known trackers and harmful scripts everywhere, tracking content in private sessions; cookies kept per site. */
        fun recommended() = TrackingProtectionPolicy(
            KNOWN + HARMFUL, setOf(TrackingCategory.CONTENT), CookiePolicy.ACCEPT_FIRST_PARTY_AND_ISOLATE_OTHERS, true,
        )

        /** Every kind of tracker everywhere; cookies kept per site. */
        fun strict() = TrackingProtectionPolicy(
            TrackingCategory.entries.toSet(), emptySet(), CookiePolicy.ACCEPT_FIRST_PARTY_AND_ISOLATE_OTHERS, true,
        )
    }
}
