// Stand-in for the shrunk build's merged flow collector of the browser icons' mapped flows (R8 named
// it kotlinx.coroutines.flow.FlowKt__MergeKt$flattenConcat$1$1, a class the real coroutines library
// holds): hands each value on to the downstream collector.
package mozilla.components.browser.icons

import kotlinx.coroutines.flow.FlowCollector

class MappedFlowCollector(val downstream: FlowCollector<Any?>, val classId: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
