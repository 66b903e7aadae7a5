/*
 * Wraps an upstream flow and, on each collect call, collects it through a collector wrapper chosen
 * by the integer given at construction, passing each upstream emission through that wrapper before
 * it reaches the downstream collector. Each collect builds a fresh wrapper, and instances share no
 * state beyond the two constructor values.
 */
package mozilla.components.browser.icons

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.feature.privatemode.notification.`AbstractPrivateNotificationService$onCreate$3$invokeSuspend$$inlined$mapNotNull$1$2`
import mozilla.components.feature.session.`FullScreenFeature$start$1$invokeSuspend$$inlined$map$2$2`

/**
 * Both properties are fixed once built, so one instance always applies the same branch, and
 * collecting it twice collects the upstream flow twice.
 */
class BrowserIconsSubscribeToUpdatesInlinedMap1(val flow: Flow<Any?>, val classId: Int) :
    Flow<Any?> {
    // classId selects which of the merged flow transforms this instance applies.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The branch number and the integer handed to MappedFlowCollector are not the same, for
        // example classId 3 passes 4, classId 0 passes 23 and classId 15 passes 17, so look up the
        // exact pair before adding or renumbering a case.
        when (classId) {
            0 -> flow.collect(MappedFlowCollector(collector, 23))
            1 -> flow.collect(MappedFlowCollector(collector, 2))
            2 -> flow.collect(MappedFlowCollector(collector, 3))
            3 -> flow.collect(MappedFlowCollector(collector, 4))
            4 -> flow.collect(MappedFlowCollector(collector, 5))
            5 -> flow.collect(MappedFlowCollector(collector, 6))
            6 -> flow.collect(MappedFlowCollector(collector, 7))
            7 -> flow.collect(MappedFlowCollector(collector, 8))
            8 -> flow.collect(MappedFlowCollector(collector, 9))
            9 -> flow.collect(MappedFlowCollector(collector, 10))
            10 -> flow.collect(MappedFlowCollector(collector, 11))
            11 -> flow.collect(MappedFlowCollector(collector, 12))
            12 -> flow.collect(MappedFlowCollector(collector, 13))
            13 -> flow.collect(MappedFlowCollector(collector, 14))
            14 -> flow.collect(MappedFlowCollector(collector, 15))
            15 -> flow.collect(MappedFlowCollector(collector, 17))
            16 -> flow.collect(MappedFlowCollector(collector, 18))
            17 -> flow.collect(MappedFlowCollector(collector, 19))
            18 -> flow.collect(MappedFlowCollector(collector, 24))
            19 -> flow.collect(MappedFlowCollector(collector, 25))
            20 -> flow.collect(MappedFlowCollector(collector, 26))
            21 -> flow.collect(MappedFlowCollector(collector, 27))
            22 -> flow.collect(MappedFlowCollector(collector, 29))
            23 -> flow.collect(`AbstractPrivateNotificationService$onCreate$3$invokeSuspend$$inlined$mapNotNull$1$2`())
            // Values 24 to 27 reuse this second wrapper type with their own integer, here 1.
            24 -> flow.collect(`FullScreenFeature$start$1$invokeSuspend$$inlined$map$2$2`(collector, 1))
            25 -> flow.collect(`FullScreenFeature$start$1$invokeSuspend$$inlined$map$2$2`(collector, 3))
            26 -> flow.collect(`FullScreenFeature$start$1$invokeSuspend$$inlined$map$2$2`(collector, 4))
            27 -> flow.collect(`FullScreenFeature$start$1$invokeSuspend$$inlined$map$2$2`(collector, 6))
            else -> flow.collect(`FullScreenFeature$start$1$invokeSuspend$$inlined$map$2$2`(collector, 7))
        }
    }
}
