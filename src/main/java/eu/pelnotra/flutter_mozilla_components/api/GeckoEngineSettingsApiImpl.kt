package eu.pelnotra.flutter_mozilla_components.api

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.WindowManager
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.pigeons.CustomCookiePolicy
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoEngineSettings
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoEngineSettingsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.QueryParameterStripping
import eu.pelnotra.flutter_mozilla_components.pigeons.TrackingProtectionPolicy as PigeonTrackingProtectionPolicy
import eu.pelnotra.flutter_mozilla_components.pigeons.TrackingScope
import mozilla.components.browser.state.selector.allTabs
import mozilla.components.concept.engine.Settings
import mozilla.components.concept.engine.TrackingProtectionPolicy
import mozilla.components.concept.engine.TrackingProtectionPolicy.CookiePolicy
import mozilla.components.concept.engine.TrackingProtectionPolicy.TrackingCategory

/**
 * The engine settings that Dart sets. The engine's own reach its settings; the others (pull to
 * refresh, the external download manager, the reader view's pure black) are kept here for the
 * browser's views, and GlobalComponents keeps this API, with them, across set-ups of the components.
 * [classId] is the role that the shrunk build gives the class: 0, the only one built, is this API.
 */
class GeckoEngineSettingsApiImpl(context: Context, classId: Int) : GeckoEngineSettingsApi {
  val applicationContext: Context? = context.applicationContext

  var pullToRefreshEnabled = true
    private set

  var useExternalDownloadManager: Boolean? = null
    private set

  var readerViewPureBlack = false
    private set

  private val components
    get() = checkNotNull(GlobalComponents._components) { "The browser components are not set up" }

  /** The settings of the running engine, and of an engine made later: it starts with them. */
  override fun setDefaultSettings(settings: GeckoEngineSettings) {
    GlobalComponents.startupSettings = settings
    GlobalComponents._components?.core?.engine?.settings?.applyEngineSettings(settings)
  }

  override fun updateRuntimeSettings(settings: GeckoEngineSettings) = components.core.engine.settings.applyEngineSettings(settings)

  /**
   * The window of the activity that shows the browser turns secure (no screenshots, no previews in
   * the recent apps), or ordinary. This API has the application context only: the activity is the
   * context of the engine view that the browser fragment made. Without a browser view, nothing is
   * shown to protect.
   */
  override fun setScreenshotProtectionEnabled(enabled: Boolean) {
    val view = GlobalComponents._components?.mainBrowserEngineView as? View ?: return
    val activity = generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()
    val window = activity?.window ?: return
    if (enabled) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    else window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
  }

  override fun setPullToRefreshEnabled(enabled: Boolean) {
    pullToRefreshEnabled = enabled
  }

  override fun setUseExternalDownloadManager(enabled: Boolean?) {
    useExternalDownloadManager = enabled
  }

  override fun getUseExternalDownloadManager(callback: (Result<Boolean?>) -> Unit) =
    callback(Result.success(useExternalDownloadManager))

  /** Every session asks for desktop pages, or mobile ones; with [reload], each page loads again. */
  override fun setGlobalDesktopMode(enabled: Boolean, reload: Boolean) {
    components.core.store.state.allTabs.forEach { it.engineState.engineSession?.toggleDesktopMode(enabled, reload) }
  }

  override fun setReaderViewPureBlack(enabled: Boolean) {
    readerViewPureBlack = enabled
  }

  // Done inline in the pigeon file's handler.
  override fun setExcludedHistoryContextIds(excludedHistoryContextIds: List<String>) = Unit
}

/**
 * Gives the engine's settings every value that Dart's [settings] hold; a null leaves a setting as it
 * is. A custom tracking protection policy is made whole from its fields: one not given blocks
 * nothing. The engine's choices list their values in the order of Dart's.
 */
fun Settings.applyEngineSettings(settings: GeckoEngineSettings): Unit = with(settings) {
  val engine = this@applyEngineSettings
  javascriptEnabled?.let { engine.javascriptEnabled = it }
  trackingProtectionPolicy?.let { engine.trackingProtectionPolicy = engineTrackingProtectionPolicy(it) }
  httpsOnlyMode?.let { engine.httpsOnlyMode = it.toEngine() }
  globalPrivacyControlEnabled?.let { engine.globalPrivacyControlEnabled = it }
  preferredColorScheme?.let { engine.preferredColorScheme = it.toEngine() }
  cookieBannerHandlingMode?.let { engine.cookieBannerHandlingMode = it.toEngine() }
  cookieBannerHandlingModePrivateBrowsing?.let { engine.cookieBannerHandlingModePrivateBrowsing = it.toEngine() }
  cookieBannerHandlingGlobalRules?.let { engine.cookieBannerHandlingGlobalRules = it }
  cookieBannerHandlingGlobalRulesSubFrames?.let { engine.cookieBannerHandlingGlobalRulesSubFrames = it }
  webContentIsolationStrategy?.let { engine.webContentIsolationStrategy = it.toEngine() }
  userAgent?.let { engine.userAgentString = it }
  contentBlocking?.run {
    queryParameterStripping?.let {
      engine.queryParameterStripping = it == QueryParameterStripping.ENABLED
      engine.queryParameterStrippingPrivateBrowsing = it != QueryParameterStripping.DISABLED
    }
    queryParameterStrippingAllowList?.let { engine.queryParameterStrippingAllowList = it }
    queryParameterStrippingStripList?.let { engine.queryParameterStrippingStripList = it }
    bounceTrackingProtectionMode?.let { engine.bounceTrackingProtectionMode = it.toEngine() }
  }
  enterpriseRootsEnabled?.let { engine.enterpriseRootsEnabled = it }
  dohSettings?.run {
    dohSettingsMode?.let { engine.dohSettingsMode = it.toEngine() }
    dohProviderUrl?.let { engine.dohProviderUrl = it }
    dohDefaultProviderUrl?.let { engine.dohDefaultProviderUrl = it }
    dohExceptionsList?.let { engine.dohExceptionsList = it }
  }
  fingerprintingProtectionOverrides?.let { engine.fingerprintingProtectionOverrides = it }
  locales?.let { engine.locales = it.filterIsInstance<String>() }
  useContentBlockingDatabase?.let { engine.useContentBlockingDatabase = it }
  webFontsEnabled?.let { engine.webFontsEnabled = it }
  automaticFontSizeAdjustment?.let { engine.automaticFontSizeAdjustment = it }
  fontSizeFactor?.let { engine.fontSizeFactor = it.toFloat() }
  fontInflationEnabled?.let { engine.fontInflationEnabled = it }
  displayDensityOverride?.let { engine.displayDensityOverride = it.toFloat() }
  screenWidthOverride?.let { engine.screenWidthOverride = it.toInt() }
  screenHeightOverride?.let { engine.screenHeightOverride = it.toInt() }
  inputAutoZoomEnabled?.let { engine.inputAutoZoomEnabled = it }
  forceUserScalableContent?.let { engine.forceUserScalableContent = it }
  fissionEnabled?.let { engine.fissionEnabled = it }
  isolatedProcessEnabled?.let { engine.isolatedProcessEnabled = it }
  appZygoteProcessEnabled?.let { engine.appZygoteProcessEnabled = it }
  extensionsWebAPIEnabled?.let { engine.extensionsWebAPIEnabled = it }
  lnaBlocking?.let { engine.lnaBlocking = it }
  lnaBlockTrackers?.let { engine.lnaBlockTrackers = it }
  lnaEnabled?.let { engine.lnaEnabled = it }
}

private inline fun <reified E : Enum<E>> Enum<*>.toEngine(): E = enumValues<E>()[ordinal]

private fun GeckoEngineSettings.engineTrackingProtectionPolicy(policy: PigeonTrackingProtectionPolicy) = when (policy) {
  PigeonTrackingProtectionPolicy.NONE -> TrackingProtectionPolicy.none()
  PigeonTrackingProtectionPolicy.RECOMMENDED -> TrackingProtectionPolicy.recommended()
  PigeonTrackingProtectionPolicy.STRICT -> TrackingProtectionPolicy.strict()
  PigeonTrackingProtectionPolicy.CUSTOM -> {
    val everywhere = mutableSetOf<TrackingCategory>()
    val privateOnly = mutableSetOf<TrackingCategory>()
    fun block(block: Boolean?, scope: TrackingScope?, vararg categories: TrackingCategory) {
      if (block == true) (if (scope == TrackingScope.PRIVATE_ONLY) privateOnly else everywhere) += categories
    }
    block(blockAdsAnalyticsSocialTrackers, null, TrackingCategory.AD, TrackingCategory.ANALYTICS, TrackingCategory.SOCIAL)
    block(blockTrackingContent, trackingContentScope, TrackingCategory.CONTENT)
    block(blockCryptominers, null, TrackingCategory.CRYPTOMINING)
    block(blockFingerprinters, null, TrackingCategory.FINGERPRINTING)
    block(blockSuspectedFingerprinters, suspectedFingerprintersScope, TrackingCategory.SUSPECTED_FINGERPRINTING)
    val cookiePolicy = if (blockCookies != true) CookiePolicy.ACCEPT_ALL else when (customCookiePolicy) {
      CustomCookiePolicy.TOTAL_PROTECTION, null -> CookiePolicy.ACCEPT_FIRST_PARTY_AND_ISOLATE_OTHERS
      CustomCookiePolicy.CROSS_SITE_TRACKERS -> CookiePolicy.ACCEPT_NON_TRACKERS
      CustomCookiePolicy.UNVISITED -> CookiePolicy.ACCEPT_VISITED
      CustomCookiePolicy.THIRD_PARTY -> CookiePolicy.ACCEPT_ONLY_FIRST_PARTY
      CustomCookiePolicy.ALL_COOKIES -> CookiePolicy.ACCEPT_NONE
    }
    TrackingProtectionPolicy(
      everywhere, privateOnly, cookiePolicy, blockRedirectTrackers == true, allowListBaseline ?: true, allowListConvenience ?: true,
    )
  }
}
