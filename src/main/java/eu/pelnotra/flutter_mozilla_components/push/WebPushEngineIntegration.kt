package eu.pelnotra.flutter_mozilla_components.push

import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import org.ixravio.unifiedpush.UnifiedPushFeature
import org.ixravio.unifiedpush.UnsubscribeAction

/** Joins sites' web push to UnifiedPush: their subscriptions go to the distributor, their messages to Dart. */
class WebPushEngineIntegration internal constructor(private val feature: UnifiedPushFeature) {
    /** Stores the subscription and registers its scope with the distributor, which answers its endpoint. */
    fun onSubscribe(scope: String, appServerKey: String?) {
        feature.db.saveSubscription(scope, appServerKey)
        feature.up.register(scope, appServerKey)
    }

    suspend fun onUnsubscribe(scope: String, onUnsubscribe: (Boolean) -> Unit) =
        UnsubscribeAction(feature, scope, onUnsubscribe) { onUnsubscribe(false) }()

    fun onMessageReceived(scope: String, message: ByteArray?) {
        GlobalComponents.pushEvents?.onPushMessage(scope, message) { }
    }
}
