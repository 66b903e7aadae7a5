/*
 * Forwards a managed add-on update for one add-on id to the implementation's auto-update
 * registration method.
 */
package eu.pelnotra.flutter_mozilla_components.api

internal class GeckoAddonsApiImplRunManagedAddonUpdate {
    suspend fun runManagedAddonUpdate(impl: GeckoAddonsApiImpl, addonId: String) {
        impl.updateAddonAutoUpdateRegistration(addonId)
    }
}
