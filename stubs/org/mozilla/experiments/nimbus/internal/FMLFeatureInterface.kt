/*
 * Replacement for the Nimbus Android SDK's feature-manifest runtime (called members only): the
 * interfaces of generated features and objects, and the map helpers that merge configuration
 * with defaults.
 */
package org.mozilla.experiments.nimbus.internal

import org.json.JSONObject

interface FMLObjectInterface {
    fun toJSONObject(): JSONObject
}

interface FMLFeatureInterface : FMLObjectInterface {
    // Whether the configuration differs from the defaults; a feature that does not know says no.
    fun isModified(): Boolean = false
}

/**
 * The defaults with these entries over them. Where a key is in both, [merger] combines this
 * map's value with the default's; without a merger this map's value wins.
 */
fun <K, V> Map<K, V>.mergeWith(defaults: Map<K, V>, merger: ((V, V) -> V)? = null): Map<K, V> =
    defaults + mapValues { (key, value) ->
        val default = defaults[key]
        if (merger != null && default != null) merger(value, default) else value
    }

fun <K, V, R> Map<K, V>.mapValuesNotNull(transform: (V) -> R?): Map<K, R> =
    mapNotNull { (key, value) -> transform(value)?.let { key to it } }.toMap()
