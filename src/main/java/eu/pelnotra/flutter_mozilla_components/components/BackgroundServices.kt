package eu.pelnotra.flutter_mozilla_components.components

import android.content.Context
import eu.pelnotra.flutter_mozilla_components.pigeons.SyncAccountInfo
import mozilla.components.service.fxa.manager.FxaAccountManager

/**
 * The sync account of a profile. [context] is the profile's context, where the engine choices
 * (`syncEngines`) and the time of the last sync are kept.
 */
class BackgroundServices(val context: Context) {
    val accountManager by lazy { FxaAccountManager(context) }

    /** Guards [lastAuthState], so that of two pushes of one state only the first is sent. */
    val authStateLock = Any()

    /** The account state that was last sent to Dart. */
    var lastAuthState: SyncAccountInfo? = null
}
