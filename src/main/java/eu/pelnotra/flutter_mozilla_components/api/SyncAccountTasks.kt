/*
 * Reads and changes the account manager's sync state for a bridge API, reporting every outcome
 * through a callback rather than a return value. getAccountInfo builds one SyncAccountInfo from
 * several sources: the authenticated account, the reauthentication state, the profile, the
 * per-engine toggles in the "syncEngines" shared preferences, and the last sync time.
 * setEngineEnabled writes a toggle into that same preferences file and then requests an immediate
 * user-triggered sync. The two methods therefore share that preference store as the record of
 * engine choices.
 */
package eu.pelnotra.flutter_mozilla_components.api

import android.content.Context

import eu.pelnotra.flutter_mozilla_components.pigeons.SyncAccountInfo
import eu.pelnotra.flutter_mozilla_components.pigeons.SyncEngineStatus
import eu.pelnotra.flutter_mozilla_components.pigeons.SyncEngineValue

import mozilla.appservices.fxaclient.FxaState
import mozilla.components.service.fxa.SyncEngine
import mozilla.components.service.fxa.sync.SyncReason
import mozilla.components.service.fxa.sync.getLastSynced
import mozilla.components.service.fxa.toSyncEngine

internal class SyncAccountTasks {
    suspend fun getAccountInfo(
        impl: GeckoSyncApiImpl,
        callback: (Result<Any?>) -> Unit
    ) {
        try {
            val accountManager = impl.components.backgroundServices.accountManager
            val account = accountManager.authenticatedAccount()
            // An account can still exist while in AuthIssues, so the signed-in flag reported below
            // is false in that case.
            val needsReauth = accountManager.state == FxaState.AuthIssues
            val profile = account?.getProfile(ignoreCache = false)

            val enginePrefs = impl.components.profileApplicationContext
                .getSharedPreferences("syncEngines", Context.MODE_PRIVATE)
            val engineStates = LinkedHashMap<SyncEngine, Boolean>()
            // Only Boolean entries are kept, and entries of any other type in the preferences file
            // are skipped.
            for ((key, value) in enginePrefs.all) {
                if (value is Boolean) {
                    engineStates[key.toSyncEngine()] = value
                }
            }

            // A stored time of zero or below becomes null, which is reported as never synced.
            val lastSynced = getLastSynced(impl.components.profileApplicationContext)
                .takeIf { it > 0L }

            // Engines without a stored preference count as enabled.
            val engines = listOf(
                SyncEngineStatus(SyncEngineValue.HISTORY, engineStates[SyncEngine.History] ?: true),
                SyncEngineStatus(SyncEngineValue.BOOKMARKS, engineStates[SyncEngine.Bookmarks] ?: true),
                SyncEngineStatus(SyncEngineValue.TABS, engineStates[SyncEngine.Tabs] ?: true),
            )

            callback(
                Result.success(
                    SyncAccountInfo(
                        account != null && !needsReauth,
                        accountManager.isSyncActive(),
                        needsReauth,
                        profile?.email,
                        profile?.displayName,
                        lastSynced,
                        engines,
                    )
                )
            )
        } catch (e: Exception) {
            // Any exception from the account manager, the profile fetch or the preferences goes to
            // the callback instead of being thrown.
            callback(Result.failure(e))
        }
    }

    suspend fun setEngineEnabled(
        impl: GeckoSyncApiImpl,
        engineValue: SyncEngineValue,
        enabled: Boolean,
        callback: (Result<Any?>) -> Unit
    ) {
        val result = runCatching {
            val engine = when (engineValue) {
                SyncEngineValue.HISTORY -> SyncEngine.History
                SyncEngineValue.BOOKMARKS -> SyncEngine.Bookmarks
                SyncEngineValue.TABS -> SyncEngine.Tabs
            }

            val editor = impl.components.profileApplicationContext
                .getSharedPreferences("syncEngines", Context.MODE_PRIVATE)
                .edit()
            // The key is the engine's native name, written to the same file that getAccountInfo
            // reads its toggles from.
            editor.putBoolean(engine.nativeName, enabled)
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply()

            impl.components.backgroundServices.accountManager.syncNow(SyncReason.User)
        }

        // runCatching turns a failure in the mapping, the preference write or syncNow into
        // Result.failure, so the callback is reached in both cases.
        callback(result)
    }
}
