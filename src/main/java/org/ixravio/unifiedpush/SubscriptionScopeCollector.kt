/*
 * Passes downstream only the pairs whose second element is an AutoPushSubscription with the
 * configured scope.
 */
package org.ixravio.unifiedpush

import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionScopeCollector(
	private val collector: FlowCollector<Pair<*, *>>,
	private val scope: String,
) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        // Any pair whose second element isn't an AutoPushSubscription makes this cast throw.
        if ((value.second as AutoPushSubscription).scope == scope) {
            collector.emit(value)
        }
    }
}
