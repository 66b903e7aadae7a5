// Stand-in for AndroidX WorkManager's shared network callback (an AAR that Maven Central does not serve): called members only.
package androidx.work.impl.constraints

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object SharedNetworkCallback : ConnectivityManager.NetworkCallback() {
    @JvmField val requestsLock = Any()
    @JvmField val requests = mutableListOf<Any?>()
    @JvmField var isBlocked: Boolean? = null
    @JvmField var cachedCapabilities: NetworkCapabilities? = null
    @JvmField var capabilitiesInitialized = false
}
