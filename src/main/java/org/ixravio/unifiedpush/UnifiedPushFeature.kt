/*
 * Holds the shared state for UnifiedPush web push: the context, the subscriptions database, a
 * distributor link, a supervised coroutine scope and shared flows for subscription results and
 * acknowledgements. WebPushEngineIntegration observers are kept in a delegated ObserverRegistry.
 * The companion registers the default instance and then one instance for each stored subscription.
 */
package org.ixravio.unifiedpush

import android.content.Context
import eu.pelnotra.flutter_mozilla_components.push.WebPushEngineIntegration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import mozilla.components.support.base.log.logger.Logger
import mozilla.components.support.base.observer.Observable
import mozilla.components.support.base.observer.ObserverRegistry
import org.unifiedpush.android.connector.UnifiedPush
import org.unifiedpush.android.connector.keys.DefaultKeyManager

internal class UnifiedPushFeature(
	internal val context: Context,
	coroutineExecutor: ExecutorCoroutineDispatcher,
	internal val db: SubscriptionsDB,
) : Observable<WebPushEngineIntegration> by ObserverRegistry() {
	private val timeoutSubscriptionCallback = 5.seconds
	internal val up = DistributorLink(context)
	private val logger = Logger("UnifiedPushFeature")
	/**
	 * With SupervisorJob, one failing child doesn't cancel the others, and the handler logs any
	 * uncaught exception.
	 */
	private val coroutineScope = CoroutineScope(
		coroutineExecutor + SupervisorJob() + CoroutineExceptionHandler { _, e ->
			logger.error("WebPushUnifiedPush CoroutineExceptionHandler", e)
		}
	)
	/**
	 * With no replay or buffer, emit waits until current collectors take the value, and a value
	 * emitted while nobody collects is lost.
	 */
	internal val subscriptionFlow = MutableSharedFlow<Pair<Any?, AutoPushSubscription>>()
	internal val ackFlow = MutableSharedFlow<Any>()

	companion object {
		// Registers the default instance, then one instance per stored subscription scope
		fun registerKnownInstances(feature: UnifiedPushFeature, context: Context) {
			UnifiedPush.register(context, "default", "Default registration", null, DefaultKeyManager(context))

			// Each stored scope serves as both the instance name and its description, and its
			// appServerKey goes with it.
			feature.db.listSubscriptions().forEach { subscription ->
				UnifiedPush.register(
					context,
					subscription.scope,
					subscription.scope,
					subscription.appServerKey,
					DefaultKeyManager(context)
				)
			}
		}
	}
}
