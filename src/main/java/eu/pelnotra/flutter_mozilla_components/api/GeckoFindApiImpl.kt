package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoDownloadsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFindApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoMlApiReplyHandler
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPrefApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSessionApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoTrackingProtectionApi
import io.flutter.embedding.android.`KeyChannelResponder$$ExternalSyntheticLambda0`
import mozilla.components.browser.engine.gecko.GeckoEngineSession
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.selector.findTabOrCustomTab
import mozilla.components.concept.engine.EngineSession
import org.mozilla.geckoview.GeckoPreferenceController
import org.mozilla.geckoview.GeckoResult

/**
 * Five host APIs in one class, as setupGeckoEngine builds it: [classId] 0 find in page, 1 downloads,
 * 2 prefs, 3 sessions, 4 tracking protection. Each instance serves the API it is registered for.
 */
class GeckoFindApiImpl(@JvmField val classId: Int) :
    GeckoFindApi, GeckoDownloadsApi, GeckoPrefApi, GeckoSessionApi, GeckoTrackingProtectionApi {
    val components: Components by lazy { requireNotNull(GlobalComponents._components) }

    /** The engine session of the tab; null for an unknown tab or one with no session yet. */
    fun sessionByTabId(tabId: String): EngineSession? =
        components.core.store.state.findTabOrCustomTab(tabId)?.engineState?.engineSession

    /** Ends the search in the tab's page, which then has no results. */
    fun clearMatches(tabId: String) {
        (sessionByTabId(tabId) as GeckoEngineSession?)?.clearFindMatches()
        components.core.store.dispatch(ContentAction.ClearFindResultsAction(tabId))
    }

    override fun applyPrefs(prefs: Map<String, Any?>, callback: GeckoMlApiReplyHandler) =
        `applyPrefs$applyNext`(prefs.keys.toList(), this, prefs, callback, 0)

    override fun resetPrefs(prefs: List<String>, callback: GeckoMlApiReplyHandler) =
        `resetPrefs$resetNext`(0, this, callback, prefs)

    private val exceptions get() = components.core.engine.trackingProtectionExceptionStore

    override fun addException(tabId: String) {
        sessionByTabId(tabId)?.let { exceptions.add(it) }
    }

    override fun fetchExceptions(callback: (Result<List<String>>) -> Unit) =
        exceptions.fetchAll { list -> callback(Result.success(list.map { it.url })) }

    override fun removeException(url: String) = exceptions.remove(UrlTrackingProtectionException(url))

    override fun removeAllExceptions(callback: (Result<Unit>) -> Unit) =
        exceptions.removeAll { callback(Result.success(Unit)) }

    companion object {
        /**
         * Sets the pref named at [index] of [names] to its value in [prefs] (the user's, over the
         * default); once the engine has it, ApplyPrefsOrNotify goes on with the next one, by the
         * value's type (0 bool, 1 int, 2 string). After the last one [callback] gets success; the
         * first failure, through PrefErrorHandler, ends the chain.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun `applyPrefs$applyNext`(names: List<*>, impl: GeckoFindApiImpl, prefs: Map<*, *>, callback: GeckoMlApiReplyHandler, index: Int) {
            if (index >= names.size) {
                callback.invoke(Result.success(Unit))
                return
            }
            val name = names[index] as String
            val branch = GeckoPreferenceController.PREF_BRANCH_USER
            val (type, result) = when (val value = prefs[name]) {
                is Boolean -> 0 to GeckoPreferenceController.setGeckoPref(name, value, branch)
                is Int, is Long -> 1 to GeckoPreferenceController.setGeckoPref(name, (value as Number).toInt(), branch)
                is String -> 2 to GeckoPreferenceController.setGeckoPref(name, value, branch)
                else -> {
                    callback.invoke(Result.failure<Unit>(IllegalArgumentException("Pref $name cannot take $value")))
                    return
                }
            }
            (result as GeckoResult<Any?>).then(
                `KeyChannelResponder$$ExternalSyntheticLambda0`(ApplyPrefsOrNotify(index, names, impl, prefs, callback, type), 13),
                `KeyChannelResponder$$ExternalSyntheticLambda0`(PrefErrorHandler(callback, type), 14),
            )
        }

        /**
         * Resets the pref named at [index] of [names] to its default; once the engine has done so,
         * ResetPrefsNext goes on with the next one. After the last one [callback] gets success; the
         * first failure, through PrefResultMapper id 0, ends the chain.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun `resetPrefs$resetNext`(index: Int, impl: GeckoFindApiImpl, callback: GeckoMlApiReplyHandler, names: List<*>) {
            if (index >= names.size) {
                callback.invoke(Result.success(Unit))
                return
            }
            (GeckoPreferenceController.clearGeckoUserPref(names[index] as String) as GeckoResult<Any?>).then(
                `KeyChannelResponder$$ExternalSyntheticLambda0`(ResetPrefsNext(index, impl, callback, names), 16),
                `KeyChannelResponder$$ExternalSyntheticLambda0`(PrefResultMapper(callback, 0), 17),
            )
        }
    }
}
