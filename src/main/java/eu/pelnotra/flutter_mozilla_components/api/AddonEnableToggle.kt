/*
 * Runs with an add-on; when enable is true it records the add-on's id in the
 * "local_file_addon_ids" preference set and turns its auto-update off, otherwise it clears that
 * record and refreshes its auto-update registration, then reports success.
 */
package eu.pelnotra.flutter_mozilla_components.api

import mozilla.components.feature.addons.Addon

internal class AddonEnableToggle(private val impl: GeckoAddonsApiImpl, private val enable: Boolean, private val callback: (Result<Unit>) -> Unit) : (Addon) -> Unit {

    override fun invoke(addon: Addon) {
        addon.id.let { addonId ->
            if (enable) {
                // Remember the addon as installed from a local file and keep it out of auto-updates
                val localFileIds = impl.prefs.getStringSet("local_file_addon_ids", emptySet())
                    .orEmpty()
                    .toMutableSet()
                // add returns false for an id already stored, which skips a redundant preference
                // write.
                if (localFileIds.add(addonId)) {
                    impl.prefs.edit().putStringSet("local_file_addon_ids", localFileIds).apply()
                }
                impl.setAddonAutoUpdateEnabledForAddonInternal(addonId, false)
            } else {
                impl.clearLocalFileInstalledAddon(addonId)
                impl.updateAddonAutoUpdateRegistration(addonId)
            }
        }
        callback.invoke(Result.success(Unit))
    }
}
