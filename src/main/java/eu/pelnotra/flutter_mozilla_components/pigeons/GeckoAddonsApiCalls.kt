// Placeholder: only the members that the pigeons/ files call, so that they compile. Its own issue
// gives it its body; no channel reaches it before then.
package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoAddonsApiImpl

fun uninstallAddon(impl: GeckoAddonsApiImpl, addon: Any): Any? = TODO("add-ons")
fun enableAddon(impl: GeckoAddonsApiImpl, addon: Any): Any? = TODO("add-ons")
fun disableAddon(impl: GeckoAddonsApiImpl, addon: Any): Any? = TODO("add-ons")
fun setAddonPinned(impl: GeckoAddonsApiImpl, addon: Any, enabled: Boolean): Any? = TODO("add-ons")
fun setAddonAllowedInPrivateBrowsing(impl: GeckoAddonsApiImpl, addon: Any, allowed: Boolean): Any? = TODO("add-ons")
fun updateLocalAddon(impl: GeckoAddonsApiImpl, id: String): Any? = TODO("add-ons")
fun invokeAddonAction(impl: GeckoAddonsApiImpl, id: String, type: WebExtensionActionType): Unit = TODO("add-ons")
fun getLastUpdateAttempt(impl: GeckoAddonsApiImpl, id: String, callback: (Result<Any?>) -> Unit): Unit = TODO("add-ons")
fun getAddons(impl: GeckoAddonsApiImpl, update: Boolean, callback: (Result<Any?>) -> Unit): Unit = TODO("add-ons")
fun updateAddon(impl: GeckoAddonsApiImpl, id: String, callback: (Result<Any?>) -> Unit): Unit = TODO("add-ons")
fun installAddon(impl: GeckoAddonsApiImpl, sourceUri: String, isLocalFile: Boolean, callback: (Result<Any?>) -> Unit): Unit = TODO("add-ons")
fun checkForUpdates(impl: GeckoAddonsApiImpl, callback: (Result<Any?>) -> Unit): Unit = TODO("add-ons")
fun getStoreAddons(impl: GeckoAddonsApiImpl, app: AddonStoreApp, limit: Long, callback: (Result<Any?>) -> Unit): Unit = TODO("add-ons")
fun getAddonById(impl: GeckoAddonsApiImpl, id: String, localInstalledOnly: Boolean, callback: (Result<Any?>) -> Unit): Unit = TODO("add-ons")
fun getAddonStoreInfo(impl: GeckoAddonsApiImpl, url: String, callback: (Result<Any?>) -> Unit): Unit = TODO("add-ons")
fun searchAddons(impl: GeckoAddonsApiImpl, query: String, app: AddonStoreApp, page: Long, pageSize: Long, callback: (Result<Any?>) -> Unit): Unit = TODO("add-ons")
fun setAutoUpdateEnabled(impl: GeckoAddonsApiImpl, enabled: Boolean, callback: (Result<Any?>) -> Unit): Unit = TODO("add-ons")
