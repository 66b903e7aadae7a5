package eu.pelnotra.flutter_mozilla_components.api

import android.content.Context
import eu.pelnotra.flutter_mozilla_components.pigeons.AddonInfo
import eu.pelnotra.flutter_mozilla_components.pigeons.AddonStoreInfo
import eu.pelnotra.flutter_mozilla_components.pigeons.AddonUpdateAttemptInfo
import mozilla.components.feature.addons.Addon
import mozilla.components.feature.addons.update.AddonUpdater
import mozilla.components.feature.addons.update.DefaultAddonUpdater.UpdateAttempt

/** The ids of the add-ons that the user pinned, in the add-on preferences. */
internal const val PINNED_ADDON_IDS = "pinned_addon_ids"

/**
 * The add-on as Dart shows it, in the language of [context]; the store's details fill a missing
 * description or rating.
 */
fun Addon.toPigeon(context: Context, isAutoUpdateEnabled: Boolean, isLocalInstalledAddon: Boolean, storeInfo: AddonStoreInfo?): AddonInfo {
    val pinned = context.getSharedPreferences("addon_prefs", Context.MODE_PRIVATE).getStringSet(PINNED_ADDON_IDS, emptySet()).orEmpty()
    return AddonInfo(
        id,
        translate(translatableName, context),
        translate(translatableDescription, context).ifBlank { storeInfo?.description },
        version,
        iconUrl,
        downloadUrl,
        rating?.average?.takeIf { it > 0f }?.toDouble() ?: storeInfo?.rating,
        installedState != null,
        installedState?.enabled == true,
        installedState?.allowedInPrivateBrowsing == true,
        id in pinned,
        isAutoUpdateEnabled,
        isLocalInstalledAddon,
    )
}

fun Addon.toStoreInfo(context: Context) = AddonStoreInfo(
    id,
    translate(translatableName, context),
    translate(translatableDescription, context),
    rating?.average?.toDouble(),
    downloadUrl,
)

fun UpdateAttempt.toPigeon() = AddonUpdateAttemptInfo(
    addonId,
    date.time,
    when (status) {
        AddonUpdater.Status.NotInstalled -> "not_installed"
        AddonUpdater.Status.SuccessfullyUpdated -> "successfully_updated"
        AddonUpdater.Status.NoUpdateAvailable -> "no_update_available"
        is AddonUpdater.Status.Error, null -> "error"
    },
    (status as? AddonUpdater.Status.Error)?.message,
)

/** The text in the device's language, else in the add-on's default locale, else any. */
private fun Addon.translate(texts: Map<String, String>, context: Context): String {
    val locale = context.resources.configuration.locales[0]
    return texts[locale.toLanguageTag()] ?: texts[locale.language] ?: texts[defaultLocale] ?: texts.values.firstOrNull().orEmpty()
}
