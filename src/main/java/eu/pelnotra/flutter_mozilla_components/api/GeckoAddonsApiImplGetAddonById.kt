package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.AddonInfo
import kotlinx.coroutines.withContext
import eu.pelnotra.flutter_mozilla_components.api.toPigeon

internal suspend fun GeckoAddonsApiImpl.getAddonById(
    addonId: String,
    localInstalledOnly: Boolean,
    callback: (Result<AddonInfo?>) -> Unit
) {
    // Exceptions become a failure result for the callback instead of propagating.
    runCatching {
        val addonManager = components.core.addonManager
        val loaded = withContext(addonManager.ioDispatcher) {
            addonManager.getAddonByID(addonId)
        }
        // A null direct lookup falls back to searching the full addon list, unless only installed
        // add-ons are asked for.
        val addon = loaded ?: if (localInstalledOnly) null else addonManager.getAddons()
            .find { it.id == addonId }
        val isLocalFileInstalledAddon = isLocalFileInstalledAddon(addonId)
        val installed = addon?.installedState != null
        // Store metadata is only fetched when the installed addon lacks a rating or a description
        val storeInfo = if (installed && !isLocalFileInstalledAddon) {
            // An average rating of exactly zero counts as missing.
            val hasRating = addon?.rating?.average?.let { it > 0f } ?: false
            val hasDescription = addon?.translatableDescription
                ?.values
                ?.any { it.isNotBlank() } ?: false
            if (!hasRating || !hasDescription) {
                // A failed store fetch becomes null rather than failing the whole request.
                runCatching { fetchAddonStoreInfo(addonId) }.getOrNull()
            } else {
                null
            }
        } else {
            null
        }

        // An unknown addon id reaches the callback as a successful null.
        addon?.toPigeon(
            context = context,
            isAutoUpdateEnabled = isAutoUpdateEffectivelyEnabledForAddon(addonId),
            isLocalInstalledAddon = isLocalFileInstalledAddon,
            storeInfo = storeInfo
        )
    }.let { result ->
        callback(result)
    }
}
