/*
 * Builds storage for add-on data by classId: update-attempt storage for 0, and the private
 * "addon_prefs" shared preferences for any other value, both on impl's context.
 */
package eu.pelnotra.flutter_mozilla_components.api

import android.content.Context
import mozilla.components.feature.addons.update.DefaultAddonUpdater.UpdateAttemptStorage

internal class AddonStorageFactory(private val impl: GeckoAddonsApiImpl, private val classId: Int) : () -> Any {
    override fun invoke(): Any {
        return when (classId) {
            0 -> UpdateAttemptStorage(impl.context)
            else -> impl.context.getSharedPreferences("addon_prefs", Context.MODE_PRIVATE)
        }
    }
}
