// Stand-in for Mozilla Android components' merged map collector as it stands in the shrunk build:
// hands each value on to the downstream collector.
package mozilla.components.feature.session

import kotlinx.coroutines.flow.FlowCollector

class `FullScreenFeature$start$1$invokeSuspend$$inlined$map$2$2`(val downstream: FlowCollector<Any?>, val classId: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
