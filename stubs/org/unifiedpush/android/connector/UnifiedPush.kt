/*
 * Stand-in for the UnifiedPush connector library and, behind it, a distributor app installed on
 * this machine (no push server is contacted). The distributors are the apps that receive the
 * distributor's REGISTER action, found as the connector finds them. The saved one answers a
 * registration as a distributor app does: it gives the instance a token and an endpoint and sends
 * the app NEW_ENDPOINT; an unregistration drops them and sends UNREGISTERED. With no push server,
 * no MESSAGE comes by itself. Registrations and the
 * saved distributor are kept in the connector's database (internal.DBStore).
 */
package org.unifiedpush.android.connector

import android.content.Context
import android.content.Intent
import java.util.UUID
import org.unifiedpush.android.connector.internal.DBStore
import org.unifiedpush.android.connector.keys.KeyManager

object UnifiedPush {
    const val ACTION_REGISTER = "org.unifiedpush.android.distributor.REGISTER"
    const val ACTION_NEW_ENDPOINT = "org.unifiedpush.android.connector.NEW_ENDPOINT"
    const val ACTION_UNREGISTERED = "org.unifiedpush.android.connector.UNREGISTERED"
    const val ACTION_MESSAGE = "org.unifiedpush.android.connector.MESSAGE"
    const val EXTRA_INSTANCE = "instance"
    const val EXTRA_ENDPOINT = "endpoint"
    const val EXTRA_MESSAGE = "message"

    /** The packages of the distributor apps installed. */
    @JvmStatic
    fun getDistributors(context: Context): List<String> =
        context.packageManager.queryBroadcastReceivers(Intent(ACTION_REGISTER), 0).map { it.activityInfo.packageName }.distinct()

    @JvmStatic
    fun saveDistributor(context: Context, distributor: String) = DBStore(context).use { it.saveDistributor(distributor) }

    @JvmStatic
    fun getSavedDistributor(context: Context): String? = DBStore(context).use { it.distributor() }

    /** Unregisters every instance, then forgets the distributor. */
    @JvmStatic
    fun removeDistributor(context: Context) {
        DBStore(context).use { store -> store.instances().forEach { unregister(context, it, null) } }
        DBStore(context).use { it.saveDistributor(null) }
    }

    /** Nothing happens while no installed distributor is saved. */
    @JvmStatic
    fun register(context: Context, instance: String, messageForDistributor: String?, vapid: String?, keyManager: KeyManager?) {
        DBStore(context).use { store ->
            val distributor = store.distributor()?.takeIf { it in getDistributors(context) } ?: return
            val token = store.token(instance) ?: UUID.randomUUID().toString()
            store.putRegistration(instance, token, distributor)
            send(context, Intent(ACTION_NEW_ENDPOINT).putExtra(EXTRA_INSTANCE, instance).putExtra(EXTRA_ENDPOINT, "https://localhost/$distributor/$token"))
        }
    }

    @JvmStatic
    fun unregister(context: Context, instance: String, keyManager: KeyManager?) {
        DBStore(context).use { store ->
            store.token(instance) ?: return
            store.removeRegistration(instance)
            send(context, Intent(ACTION_UNREGISTERED).putExtra(EXTRA_INSTANCE, instance))
        }
    }

    private fun send(context: Context, intent: Intent) = context.sendBroadcast(intent.setPackage(context.packageName))
}
