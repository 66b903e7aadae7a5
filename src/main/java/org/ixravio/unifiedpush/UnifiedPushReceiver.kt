package org.ixravio.unifiedpush

import android.content.Context
import androidx.work.`ListenableFutureKt$$ExternalSyntheticLambda4`
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import eu.pelnotra.flutter_mozilla_components.push.PushMessageScheduler
import java.util.concurrent.TimeUnit
import org.unifiedpush.android.connector.MessagingReceiver

/**
 * Takes the distributor's answers: a subscription's endpoint is kept while it is registered, and a
 * message waits for the running profile's push (the default profile's when none runs).
 */
class UnifiedPushReceiver : MessagingReceiver() {
    override fun onNewEndpoint(context: Context, endpoint: String, instance: String) = saveEndpoint(instance, endpoint)

    override fun onUnregistered(context: Context, instance: String) = saveEndpoint(instance, null)

    override fun onMessage(context: Context, message: ByteArray, instance: String) {
        val profile = GlobalComponents._components?.profileApplicationContext as? ProfileContext ?: ProfileContext(context, "default")
        PushMessageScheduler.enqueue(profile, instance, message)
        // While the profile's push is not running, a recovery is queued (one per profile), which
        // tries again every 30 s (ListenableFutureKt$$ExternalSyntheticLambda4 23).
        if (!PushMessageScheduler.recover(profile) && PushMessageScheduler.recoveringProfiles.add(profile.relativePath)) {
            PushMessageScheduler.recoveryExecutor.schedule(`ListenableFutureKt$$ExternalSyntheticLambda4`(profile, 23), 30, TimeUnit.SECONDS)
        }
    }

    private fun saveEndpoint(instance: String, endpoint: String?) {
        GlobalComponents._components?.getExistingPush()?.feature?.db?.saveEndpoint(instance, endpoint)
    }
}
