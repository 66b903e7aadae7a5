/*
 * Converts an add-on into the pigeon AddonInfo, using impl's context and its per-id auto-update
 * and local-file flags with no store info, and passes the result to function as a success.
 */
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.AddonInfo
import mozilla.components.feature.addons.Addon
import eu.pelnotra.flutter_mozilla_components.api.toPigeon

class AddonInfoCallback(private val function: (Result<AddonInfo?>) -> Unit, private val impl: GeckoAddonsApiImpl, private val classId: Int) : (Addon) -> Unit {
    override fun invoke(addon: Addon) {
        // Every classId value, including unexpected ones, takes an identical path, so the value
        // never changes the result.
        when (classId) {
            0 -> impl.run {
                function.invoke(Result.success(addon.toPigeon(context, isAutoUpdateEffectivelyEnabledForAddon(addon.id), isLocalFileInstalledAddon(addon.id), null)))
            }
            1 -> impl.run {
                function.invoke(Result.success(addon.toPigeon(context, isAutoUpdateEffectivelyEnabledForAddon(addon.id), isLocalFileInstalledAddon(addon.id), null)))
            }
            else -> impl.run {
                function.invoke(Result.success(addon.toPigeon(context, isAutoUpdateEffectivelyEnabledForAddon(addon.id), isLocalFileInstalledAddon(addon.id), null)))
            }
        }
    }
}
