package org.ixravio.unifiedpush

import android.content.Context
import org.unifiedpush.android.connector.UnifiedPush
import org.unifiedpush.android.connector.keys.DefaultKeyManager

/** The feature's calls to the UnifiedPush distributor. */
internal class DistributorLink(private val context: Context) {
    /** The saved distributor. */
    val distributor: String?
        get() = UnifiedPush.getSavedDistributor(context)

    /** The distributors installed. */
    val distributors: List<String>
        get() = UnifiedPush.getDistributors(context)

    fun save(distributor: String) = UnifiedPush.saveDistributor(context, distributor)

    fun remove() = UnifiedPush.removeDistributor(context)

    /** The instance is named by its scope; the vapid key is the site's server key. */
    fun register(instance: String, vapid: String?) = UnifiedPush.register(context, instance, instance, vapid, DefaultKeyManager(context))

    fun unregister(instance: String) = UnifiedPush.unregister(context, instance, DefaultKeyManager(context))
}
