// Stand-in for Mozilla Android components' collectors of icon updates (R8 named them
// kotlinx.coroutines.flow.DistinctFlowImpl$collect$2, a class the real coroutines library holds):
// called members only; id 5 takes a web extension's icons, id 6 the distinct icons. Nothing is loaded.
package mozilla.components.browser.icons

import kotlinx.coroutines.flow.FlowCollector

class IconUpdatesCollector(val f0: Any?, val f1: Any?, val f2: Any?, val classId: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
