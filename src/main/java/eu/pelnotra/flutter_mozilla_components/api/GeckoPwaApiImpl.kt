package eu.pelnotra.flutter_mozilla_components.api

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.PersistableBundle
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import eu.pelnotra.flutter_mozilla_components.pigeons.PwaManifest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import mozilla.components.browser.icons.IconRequest
import mozilla.components.browser.state.selector.findTabOrCustomTabOrSelectedTab
import mozilla.components.concept.engine.manifest.WebAppManifest
import mozilla.components.support.base.log.logger.Logger

/**
 * Puts web apps and pages on the launcher: each becomes a pinned shortcut that opens its URL in the
 * given profile and container. A web app's shortcut carries its manifest, so the installed apps can be
 * listed again.
 */
class GeckoPwaApiImpl(private val profileContext: ProfileContext) {
  companion object {
    /** Shared by all instances; one failing call does not cancel the others. */
    val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
  }

  val logger = Logger("GeckoPwaApiImpl")

  private val components get() = checkNotNull(GlobalComponents._components) { "The browser components are not set up" }

  private val shortcutManager get() = profileContext.getSystemService(ShortcutManager::class.java)!!

  /** Pins the web app of the tab (the selected tab, with no id), from its manifest; answers whether the launcher took it. */
  suspend fun installWebApp(tabId: String?, language: String?, profileUuid: String, contextId: String?, callback: (Result<Any?>) -> Unit) =
    callback(runCatching {
      val tab = findTab(tabId)
      val manifest = checkNotNull(tab.content.webAppManifest) { "Tab ${tab.id} has no web app manifest" }
      pin(manifest.startUrl, manifest.shortName ?: manifest.name, profileUuid, contextId, manifest.toExtras())
    })

  /** The manifests of the web apps pinned so far. */
  suspend fun getInstalledWebApps(callback: (Result<Any?>) -> Unit) =
    callback(runCatching { shortcutManager.pinnedShortcuts.mapNotNull { it.extras?.toManifest()?.toPwaManifest() } })

  /** Pins the page of the tab under its title; answers whether the launcher took it. */
  suspend fun installBasicShortcut(tabId: String?, language: String?, profileUuid: String, contextId: String?, callback: (Result<Any?>) -> Unit) =
    callback(runCatching {
      val content = findTab(tabId).content
      pin(content.url, content.title.ifEmpty { content.url }, profileUuid, contextId, null)
    })

  private fun findTab(tabId: String?) =
    components.core.store.state.findTabOrCustomTabOrSelectedTab(tabId) ?: throw IllegalArgumentException("No tab $tabId")

  private suspend fun pin(url: String, label: String, profileUuid: String, contextId: String?, manifest: PersistableBundle?): Boolean {
    val icon = components.core.icons.loadIcon(IconRequest(url, IconRequest.Size.LAUNCHER_ADAPTIVE)).await()
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(profileContext.packageName)
      .putExtra(EXTRA_PROFILE_UUID, profileUuid).putExtra(EXTRA_CONTEXT_ID, contextId)
    val shortcut = ShortcutInfo.Builder(profileContext, "$profileUuid:$url").setShortLabel(label).setIntent(intent)
      .setIcon(Icon.createWithAdaptiveBitmap(icon.bitmap)).apply { manifest?.let { setExtras(it) } }.build()
    logger.debug("Pinning $url for profile $profileUuid")
    return shortcutManager.requestPinShortcut(shortcut, null)
  }
}

/** The intent extras of a shortcut: the profile and the container to open its URL in. */
const val EXTRA_PROFILE_UUID = "profileUuid"
const val EXTRA_CONTEXT_ID = "contextId"

fun WebAppManifest.toPwaManifest() = PwaManifest(startUrl, name, shortName, scope, display.name.lowercase().replace('_', '-'))

private fun WebAppManifest.toExtras() = PersistableBundle().apply {
  putString("name", name)
  putString("start_url", startUrl)
  putString("short_name", shortName)
  putString("display", display.name)
  putString("scope", scope)
}

private fun PersistableBundle.toManifest() = getString("start_url")?.let {
  WebAppManifest(getString("name")!!, it, getString("short_name"), WebAppManifest.DisplayMode.valueOf(getString("display")!!), getString("scope"))
}
