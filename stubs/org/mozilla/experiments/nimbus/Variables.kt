/*
 * Replacement for the Nimbus Android SDK's feature-variables runtime (called members only): a
 * feature's configuration read from a JSON object. Each getter returns null when the key is
 * absent or holds another type, so that the caller falls back to its defaults.
 */
package org.mozilla.experiments.nimbus

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

// The context resolves resource names and localized text; NullVariables has none.
open class Variables(val context: Context?, private val json: JSONObject = JSONObject()) {
    private inline fun <reified T> value(key: String): T? = json.opt(key) as? T

    private inline fun <reified T> list(key: String): List<T>? =
        value<JSONArray>(key)?.let { array -> List(array.length()) { array.opt(it) }.filterIsInstance<T>() }

    private inline fun <reified T> map(key: String): Map<String, T>? =
        value<JSONObject>(key)?.let { obj -> obj.keys().asSequence().mapNotNull { k -> (obj.opt(k) as? T)?.let { k to it } }.toMap() }

    fun getString(key: String): String? = value(key)

    fun getInt(key: String): Int? = value<Number>(key)?.toInt()

    fun getBool(key: String): Boolean? = value(key)

    fun getStringList(key: String): List<String>? = list(key)

    fun getStringMap(key: String): Map<String, String>? = map(key)

    fun getVariables(key: String): Variables? = value<JSONObject>(key)?.let { Variables(context, it) }

    fun getVariablesList(key: String): List<Variables>? = list<JSONObject>(key)?.map { Variables(context, it) }

    fun getVariablesMap(key: String): Map<String, Variables>? = map<JSONObject>(key)?.mapValues { Variables(context, it.value) }

    // A string resource of that name, else the text as it stands.
    fun getText(key: String): String? = getString(key)?.let { text ->
        resourceId(text, "string")?.let { context!!.getString(it) } ?: text
    }

    // A drawable resource named by the value.
    fun getDrawable(key: String): Res? = getString(key)?.let { name -> resourceId(name, "drawable")?.let { DrawableRes(context, it) } }

    private fun resourceId(name: String, type: String): Int? =
        context?.let { it.resources.getIdentifier(name, type, it.packageName) }?.takeIf { it != 0 }
}

/** No configuration: every getter returns null. */
class NullVariables private constructor() : Variables(null) {
    companion object {
        val instance: Variables = NullVariables()
    }
}

/** A resource of the application. */
interface Res

class DrawableRes(context: Context?, val resourceId: Int) : Res {
    val context: Context = checkNotNull(context) { "No context to resolve drawable $resourceId" }
}

/** Text given as a string resource or as it stands. */
class StringHolder(private val resourceId: Int? = null, private val literal: String? = null) {
    fun toString(context: Context?): String = resourceId?.let { checkNotNull(context).getString(it) } ?: literal ?: ""
}
