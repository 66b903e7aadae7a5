/*
 * A flow that shows its collectors only those source pairs whose subscription scope matches the
 * given scope.
 */
package org.ixravio.unifiedpush

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionScopeFlow(private val source: Flow<Pair<*, *>>, private val scope: String) :
    Flow<Pair<*, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        // Each collect call collects the source again through a new filtering collector.
        source.collect(SubscriptionScopeCollector(collector, scope))
    }
}
