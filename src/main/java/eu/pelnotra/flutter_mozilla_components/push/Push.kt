package eu.pelnotra.flutter_mozilla_components.push

import android.content.Context
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPushStatus
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.ixravio.unifiedpush.SubscriptionsDB
import org.ixravio.unifiedpush.UnifiedPushFeature
import org.ixravio.unifiedpush.UnifiedPushInitializeAction

/** What push stands on: the distributor that delivers, the ones installed, and why it is suspended. */
data class PushStatus(val distributor: String?, val distributors: List<String>, val suspendedReason: String?) {
    fun toPigeon() = GeckoPushStatus(distributor, distributors, suspendedReason)
}

/** A site's subscription: its scope, and whether the distributor has given it an endpoint. */
data class PushSubscription(val scope: String, val hasEndpoint: Boolean)

/**
 * Web push of one profile, over UnifiedPush: the distributor, and the sites' subscriptions, which
 * are registered with it as instances named by their scope. Distributor changes run one at a time.
 */
class Push(context: Context) : AutoCloseable {
    /** The subscriptions' database is read and written here. */
    val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    internal val feature = UnifiedPushFeature(context, dispatcher, SubscriptionsDB(context))

    val integration = WebPushEngineIntegration(feature).also(feature::register)

    private val exclusive = Mutex()

    @Volatile
    private var suspendedReason: String? = null

    fun status() = PushStatus(feature.up.distributor, feature.up.distributors, suspendedReason)

    fun listSubscriptions() = feature.db.listSubscriptions().map { PushSubscription(it.scope, it.endpoint != null) }

    /** Saves the distributor (null keeps the saved one) and registers every instance with it. */
    suspend fun setDistributor(distributor: String?) = exclusive.withLock {
        distributor?.let(feature.up::save)
        suspendedReason = null
        UnifiedPushInitializeAction(feature)()
    }

    /** Unregisters every instance and forgets the distributor; the subscriptions wait for another. The
     * distributor's UNREGISTERED answers drop their endpoints (see UnifiedPushReceiver). */
    suspend fun removeDistributor() = exclusive.withLock {
        feature.up.remove()
    }

    /** Forgets the saved distributor when its app is no longer installed. */
    suspend fun removeLastDistributor() = exclusive.withLock {
        val distributor = feature.up.distributor
        if (distributor != null && distributor !in feature.up.distributors) {
            feature.up.remove()
        }
    }

    /** Unregisters every instance while another profile takes push; setDistributor resumes. */
    suspend fun suspendForProfileSwitch(reason: String?) = exclusive.withLock {
        feature.up.unregister("default")
        feature.db.listSubscriptions().forEach { feature.up.unregister(it.scope) }
        suspendedReason = reason
    }

    override fun close() {
        dispatcher.close()
        feature.db.close()
    }
}
