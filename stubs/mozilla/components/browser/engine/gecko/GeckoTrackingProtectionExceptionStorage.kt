// Stand-in for the GeckoView binding's tracking protection exception storage (Mozilla Android
// components; host: no engine runs). The exceptions are the tracking permissions that the runtime's
// storage controller allows, one per site (origin); removing one denies it. Its filter by site is
// the app's GeckoAddonEventsCallback (classId 19), and removeAll's denial of every exception is
// ListenableFutureKt$$ExternalSyntheticLambda0.accept, as in the shrunk build.
package mozilla.components.browser.engine.gecko

import androidx.work.`ListenableFutureKt$$ExternalSyntheticLambda0`
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoAddonEventsCallback
import mozilla.components.browser.engine.gecko.ext.isExcludedForTrackingProtection
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.content.blocking.TrackingProtectionException
import mozilla.components.concept.engine.content.blocking.TrackingProtectionExceptionStorage
import mozilla.components.support.ktx.kotlin.getOrigin
import mozilla.components.support.ktx.kotlin.stripDefaultPort
import org.mozilla.geckoview.GeckoResult
import org.mozilla.geckoview.GeckoRuntime
import org.mozilla.geckoview.GeckoSession.PermissionDelegate
import org.mozilla.geckoview.GeckoSession.PermissionDelegate.ContentPermission

class GeckoTrackingProtectionExceptionStorage(private val runtime: GeckoRuntime) : TrackingProtectionExceptionStorage {
    private val controller get() = runtime.storageController

    override fun add(session: EngineSession) {
        val origin = (session as GeckoEngineSession).geckoSession.uri?.getOrigin() ?: return
        controller.setPermission(ContentPermission(origin, PermissionDelegate.PERMISSION_TRACKING, PermissionDelegate.VALUE_ALLOW), PermissionDelegate.VALUE_ALLOW)
    }

    override fun fetchAll(onResult: (List<TrackingProtectionException>) -> Unit) {
        controller.allPermissions.accept { permissions ->
            onResult(filterTrackingProtectionExceptions(permissions.orEmpty()).map { SiteException(it.uri) })
        }
    }

    override fun remove(exception: TrackingProtectionException) {
        val origin = (exception.url.getOrigin() ?: "").stripDefaultPort()
        val deny: (List<ContentPermission>) -> Unit = { matches -> matches.forEach { controller.setPermission(it, PermissionDelegate.VALUE_DENY) } }
        @Suppress("UNCHECKED_CAST")
        controller.allPermissions.accept(GeckoAddonEventsCallback(deny, this, origin) as GeckoResult.Consumer<List<ContentPermission>>)
    }

    override fun removeAll(onRemove: () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        controller.allPermissions.accept(`ListenableFutureKt$$ExternalSyntheticLambda0`(null, onRemove, controller, 0) as GeckoResult.Consumer<List<ContentPermission>>)
    }

    private class SiteException(override val url: String) : TrackingProtectionException

    companion object {
        /** The permissions that let their site through tracking protection. */
        @JvmStatic
        fun filterTrackingProtectionExceptions(permissions: List<ContentPermission>) =
            permissions.filter { it.isExcludedForTrackingProtection() }
    }
}
