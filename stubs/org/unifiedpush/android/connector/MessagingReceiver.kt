/*
 * Stand-in for the UnifiedPush connector's receiver, which the app extends: it hands the
 * distributor's answers (see UnifiedPush) to the app's callbacks.
 */
package org.unifiedpush.android.connector

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class MessagingReceiver : BroadcastReceiver() {
    abstract fun onNewEndpoint(context: Context, endpoint: String, instance: String)

    abstract fun onUnregistered(context: Context, instance: String)

    abstract fun onMessage(context: Context, message: ByteArray, instance: String)

    override fun onReceive(context: Context, intent: Intent) {
        val instance = intent.getStringExtra(UnifiedPush.EXTRA_INSTANCE) ?: return
        when (intent.action) {
            UnifiedPush.ACTION_NEW_ENDPOINT -> onNewEndpoint(context, intent.getStringExtra(UnifiedPush.EXTRA_ENDPOINT)!!, instance)
            UnifiedPush.ACTION_UNREGISTERED -> onUnregistered(context, instance)
            UnifiedPush.ACTION_MESSAGE -> onMessage(context, intent.getByteArrayExtra(UnifiedPush.EXTRA_MESSAGE)!!, instance)
        }
    }
}
