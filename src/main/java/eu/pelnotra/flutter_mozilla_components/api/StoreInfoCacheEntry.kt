/*
 * Pairs cached add-on store info with a timestamp in milliseconds.
 */
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.AddonStoreInfo

internal data class StoreInfoCacheEntry(
    val value: AddonStoreInfo,
    val timestampMs: Long,
)
