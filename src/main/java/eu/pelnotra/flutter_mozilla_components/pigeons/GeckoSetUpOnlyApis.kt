package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BinaryMessenger

// Host APIs that GeckoBrowserApiImpl.setupGeckoEngine registers, and of which nothing here shows a
// method: each holds its setUp and nothing else.

/** The setUp of such an API: it has no channel to register yet. */
abstract class SetUpOnly<T> {
  fun setUp(binaryMessenger: BinaryMessenger, api: T, messageChannelSuffix: String = "") = Unit
}

/** Cookies of the browser's cookie store. */
interface GeckoCookieApi { companion object : SetUpOnly<GeckoCookieApi>() }

/** The tabs of the browser. */
interface GeckoTabsApi { companion object : SetUpOnly<GeckoTabsApi>() }

/** Suggestions for what is typed in the address bar; they reach Dart through [GeckoSuggestionEvents]. */
interface GeckoSuggestionApi { companion object : SetUpOnly<GeckoSuggestionApi>() }

/** Which container (contextual identity) a site opens in, and through which proxy. */
interface GeckoContainerProxyApi { companion object : SetUpOnly<GeckoContainerProxyApi>() }

/** The browser extensions' actions; they reach Dart through [BrowserExtensionEvents]. */
interface GeckoBrowserExtensionApi { companion object : SetUpOnly<GeckoBrowserExtensionApi>() }

/** What Dart's reader view controls tell the reader view. */
interface ReaderViewEvents { companion object : SetUpOnly<ReaderViewEvents>() }

/** The browser's downloads. */
interface GeckoDownloadsApi { companion object : SetUpOnly<GeckoDownloadsApi>() }

/** The engine sessions of the tabs. */
interface GeckoSessionApi { companion object : SetUpOnly<GeckoSessionApi>() }
