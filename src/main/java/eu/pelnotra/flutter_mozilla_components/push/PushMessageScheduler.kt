package eu.pelnotra.flutter_mozilla_components.push

import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * Push messages wait here, per profile, until the profile's push is running to take them. A
 * profile in [recoveringProfiles] has a recovery queued on [recoveryExecutor], which calls
 * [recover] until it succeeds.
 */
object PushMessageScheduler {
    @JvmField
    val recoveringProfiles: MutableSet<String> = ConcurrentHashMap.newKeySet()

    @JvmField
    val recoveryExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    private val queued = HashMap<String, MutableList<Pair<String, ByteArray?>>>()

    @Synchronized
    fun enqueue(context: ProfileContext, scope: String, message: ByteArray?) {
        queued.getOrPut(context.relativePath) { ArrayList() }.add(scope to message)
    }

    /**
     * Hands the profile's waiting messages to its push, in the order they came. False, and they
     * keep waiting, while the running components are not this profile's or have no push yet.
     */
    @Synchronized
    fun recover(context: ProfileContext): Boolean {
        val components = GlobalComponents._components
            ?.takeIf { (it.profileApplicationContext as? ProfileContext)?.relativePath == context.relativePath }
        val push = components?.getExistingPush() ?: return false
        val messages = queued.remove(context.relativePath) ?: return true
        messages.forEach { (scope, message) -> push.feature.notifyObservers { onMessageReceived(scope, message) } }
        return true
    }
}
