/*
 * Replacement for a callback of the Nimbus Android SDK (called members only): it is handed a
 * failure from the engine and logs it.
 */
package org.mozilla.experiments.nimbus

import android.util.Log

class `Nimbus$$ExternalSyntheticLambda5` {
    fun invoke(throwable: Throwable) {
        Log.w("Nimbus", "Failed to set a Gecko pref", throwable)
    }
}
