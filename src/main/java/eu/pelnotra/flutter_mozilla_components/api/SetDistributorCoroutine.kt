package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_tor.ProxyImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Distributor changes for a given package: set it as the distributor, or
 * suspend the push service for a profile switch. Both run on the IO
 * dispatcher.
 */
class SetDistributorCoroutine(private val impl: ProxyImpl, private val packageName: String?) {

    /**
     * packageName may be null and is passed on unchanged. Both methods act on the package fixed
     * when this object was built.
     */
    suspend fun setDistributor(): Unit = withContext(Dispatchers.IO) {
        impl.push.setDistributor(packageName)
    }

    suspend fun switchProfileDistributor(): Unit = withContext(Dispatchers.IO) {
        impl.push.suspendForProfileSwitch(packageName)
    }
}
