package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPushSubscription
import eu.pelnotra.flutter_tor.ProxyImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Push status read, subscription list and distributor removals. Each call
 * runs on the IO dispatcher; distributor removals are serialized by
 * `Push` through its exclusive runner.
 */
class GetPushStatusCoroutine(private val impl: ProxyImpl) {

    /**
     * The status is converted to the pigeon type while still on the IO dispatcher.
     */
    suspend fun fetchStatus() = withContext(Dispatchers.IO) {
        impl.push.status().toPigeon()
    }

    /**
     * Each subscription is reduced to its scope and a has-endpoint flag, so the endpoint itself is
     * never passed back.
     */
    suspend fun fetchSubscriptions(): List<GeckoPushSubscription> = withContext(Dispatchers.IO) {
        val push = impl.push
        // Subscriptions are read on the push service's own dispatcher.
        withContext(push.dispatcher) { push.listSubscriptions() }.map { s ->
            GeckoPushSubscription(s.scope, s.hasEndpoint)
        }
    }

    suspend fun removeDistributor(): Unit = withContext(Dispatchers.IO) {
        impl.push.removeDistributor()
    }

    suspend fun removeLastDistributor(): Unit = withContext(Dispatchers.IO) {
        impl.push.removeLastDistributor()
    }
}
