// Stand-in for the GeckoView binding of Mozilla Android components (host: the engine renders
// nothing here). The engine's settings: most are kept in the runtime's settings and its content
// blocking, and read back from there.
package mozilla.components.browser.engine.gecko

import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty
import mozilla.components.concept.engine.BounceTrackingProtectionMode
import mozilla.components.concept.engine.CookieBannerHandlingMode
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.PreferredColorScheme
import mozilla.components.concept.engine.Settings
import mozilla.components.concept.engine.TrackingProtectionPolicy
import mozilla.components.concept.engine.TrackingProtectionPolicy.CookiePolicy
import mozilla.components.concept.engine.TrackingProtectionPolicy.TrackingCategory
import mozilla.components.concept.engine.WebContentIsolationStrategy
import mozilla.components.concept.engine.history.HistoryTrackingDelegate
import org.mozilla.geckoview.GeckoRuntime

internal class RuntimeSettings(runtime: GeckoRuntime) : Settings() {
    private val runtimeSettings = runtime.settings
    private val contentBlocking = runtimeSettings.contentBlocking

    override var historyTrackingDelegate: HistoryTrackingDelegate? = null

    override var javascriptEnabled by runtimeSettings::javaScriptEnabled

    /**
     * Each read builds a new policy from the runtime's bits, so any category whose bits no
     * TrackingCategory entry carries is lost. The private categories also come back without those
     * used everywhere. The components instead keep and return the policy object that was last set.
     */
    override var trackingProtectionPolicy: TrackingProtectionPolicy
        get() = contentBlocking.run {
            val everywhere = categories(antiTracking)
            TrackingProtectionPolicy(
                everywhere, categories(antiTrackingPrivateBrowsing) - everywhere, CookiePolicy.entries[cookieBehavior],
                cookiePurging, allowlistBaselineTrackingProtection, allowlistConvenienceTrackingProtection,
            )
        }
        set(policy) = contentBlocking.run {
            antiTracking = policy.trackingCategories.sumOf { it.id }
            antiTrackingPrivateBrowsing = (policy.trackingCategories + policy.privateTrackingCategories).sumOf { it.id }
            cookieBehavior = policy.cookiePolicy.ordinal
            cookiePurging = policy.cookiePurging
            allowlistBaselineTrackingProtection = policy.allowListBaseline
            allowlistConvenienceTrackingProtection = policy.allowListConvenience
        }

    override var httpsOnlyMode by Numbered(runtimeSettings::allowInsecureConnections, Engine.HttpsOnlyMode.entries)
    override var globalPrivacyControlEnabled by runtimeSettings::globalPrivacyControl
    override var preferredColorScheme by Numbered(runtimeSettings::preferredColorScheme, PreferredColorScheme.entries)
    override var cookieBannerHandlingMode by Numbered(contentBlocking::cookieBannerMode, CookieBannerHandlingMode.entries)
    override var cookieBannerHandlingModePrivateBrowsing by
        Numbered(contentBlocking::cookieBannerModePrivateBrowsing, CookieBannerHandlingMode.entries)
    override var cookieBannerHandlingGlobalRules by contentBlocking::cookieBannerGlobalRulesEnabled
    override var cookieBannerHandlingGlobalRulesSubFrames by contentBlocking::cookieBannerGlobalRulesSubFramesEnabled
    override var webContentIsolationStrategy by
        Numbered(runtimeSettings::webContentIsolationStrategy, WebContentIsolationStrategy.entries)
    override var queryParameterStripping by contentBlocking::queryParameterStrippingEnabled
    override var queryParameterStrippingPrivateBrowsing by contentBlocking::queryParameterStrippingPrivateBrowsingEnabled
    override var queryParameterStrippingAllowList by contentBlocking::queryParameterStrippingAllowList
    override var queryParameterStrippingStripList by contentBlocking::queryParameterStrippingStripList
    override var bounceTrackingProtectionMode by
        Numbered(contentBlocking::bounceTrackingProtectionMode, BounceTrackingProtectionMode.entries)
    override var enterpriseRootsEnabled by runtimeSettings::enterpriseRootsEnabled
    override var dohSettingsMode by Numbered(runtimeSettings::trustedRecursiveResolverMode, Engine.DohSettingsMode.entries)
    override var dohProviderUrl by runtimeSettings::trustedRecursiveResolverUri
    override var dohDefaultProviderUrl by runtimeSettings::defaultRecursiveResolverUri
    override var dohExceptionsList by runtimeSettings::trustedRecursiveResolverExcludedDomains
    override var fingerprintingProtectionOverrides by contentBlocking::fingerprintingProtectionOverrides
    override var locales by runtimeSettings::locales
    override var useContentBlockingDatabase by contentBlocking::useContentBlockingDatabase
    override var webFontsEnabled by runtimeSettings::webFontsEnabled
    override var automaticFontSizeAdjustment by runtimeSettings::automaticFontSizeAdjustment
    override var fontSizeFactor by runtimeSettings::fontSizeFactor
    override var fontInflationEnabled by runtimeSettings::fontInflationEnabled
    override var displayDensityOverride by runtimeSettings::displayDensityOverride
    override var screenWidthOverride by runtimeSettings::screenWidthOverride
    override var screenHeightOverride by runtimeSettings::screenHeightOverride
    override var inputAutoZoomEnabled by runtimeSettings::inputAutoZoomEnabled
    override var forceUserScalableContent by runtimeSettings::forceUserScalableEnabled
    override var fissionEnabled by runtimeSettings::fissionEnabled
    override var isolatedProcessEnabled by runtimeSettings::isolatedProcessEnabled
    override var appZygoteProcessEnabled by runtimeSettings::appZygoteProcessEnabled
    override var extensionsWebAPIEnabled by runtimeSettings::extensionsWebAPIEnabled
    override var lnaBlocking by runtimeSettings::lnaBlocking
    override var lnaBlockTrackers by runtimeSettings::lnaBlockTrackers
    override var lnaEnabled by runtimeSettings::lnaEnabled

    private fun categories(bits: Int) = TrackingCategory.entries.filter { bits and it.id != 0 }.toSet()

    /** A choice that the runtime keeps as its number. */
    private class Numbered<E : Enum<E>>(private val number: KMutableProperty0<Int>, private val entries: List<E>) {
        // The mapping goes through ordinals, so each entry's position in its enum must equal the
        // number the runtime keeps, and a number outside the list throws
        // IndexOutOfBoundsException. The components instead convert each value with its own case.
        operator fun getValue(settings: Settings, property: KProperty<*>) = entries[number.get()]

        operator fun setValue(settings: Settings, property: KProperty<*>, value: E) = number.set(value.ordinal)
    }
}
