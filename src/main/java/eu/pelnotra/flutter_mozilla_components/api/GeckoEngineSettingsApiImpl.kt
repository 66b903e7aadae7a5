// Placeholder: only the members that the pigeons/ files call, so that they compile. Its own issue
// gives it its body; no channel reaches it before then.
package eu.pelnotra.flutter_mozilla_components.api

import android.content.Context
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoEngineSettings
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoEngineSettingsApi

class GeckoEngineSettingsApiImpl : GeckoEngineSettingsApi {
  val applicationContext: Context? get() = TODO("engine settings")

  override fun setDefaultSettings(settings: GeckoEngineSettings): Unit = TODO("engine settings")
  override fun updateRuntimeSettings(settings: GeckoEngineSettings): Unit = TODO("engine settings")
  override fun setScreenshotProtectionEnabled(enabled: Boolean): Unit = TODO("engine settings")
  override fun setPullToRefreshEnabled(enabled: Boolean): Unit = TODO("engine settings")
  override fun setUseExternalDownloadManager(enabled: Boolean?): Unit = TODO("engine settings")
  override fun getUseExternalDownloadManager(callback: (Result<Boolean?>) -> Unit): Unit = TODO("engine settings")
  override fun setGlobalDesktopMode(enabled: Boolean, reload: Boolean): Unit = TODO("engine settings")
  override fun setReaderViewPureBlack(enabled: Boolean): Unit = TODO("engine settings")
  override fun setExcludedHistoryContextIds(excludedHistoryContextIds: List<String>): Unit = TODO("engine settings")
}
