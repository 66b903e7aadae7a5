package mozilla.components.browser.icons

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.`FlowKt__MergeKt$flattenConcat$1$1`
import mozilla.components.feature.privatemode.notification.`AbstractPrivateNotificationService$onCreate$3$invokeSuspend$$inlined$mapNotNull$1$2`
import mozilla.components.feature.session.`FullScreenFeature$start$1$invokeSuspend$$inlined$map$2$2`

/**
 * Stateless wrapper: every collect call collects the upstream flow again, and classId only decides
 * which collector wrapper receives its values.
 */
class BrowserIconsSubscribeToUpdatesInlinedMap1(val flow: Flow<Any?>, val classId: Int) :
    Flow<Any?> {
    // classId selects which of the merged flow transforms this instance applies.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any classId above 27 or below 0 falls to the else branch, so an unknown id still
        // collects instead of failing.
        when (classId) {
            // The integer argument is not always classId + 1: 0 maps to 23, 15 to 17 and 22 to 29,
            // so keep this table explicit when adding ids.
            0 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 23))
            1 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 2))
            2 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 3))
            3 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 4))
            4 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 5))
            5 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 6))
            6 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 7))
            7 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 8))
            8 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 9))
            9 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 10))
            10 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 11))
            11 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 12))
            12 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 13))
            13 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 14))
            14 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 15))
            15 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 17))
            16 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 18))
            17 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 19))
            18 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 24))
            19 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 25))
            20 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 26))
            21 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 27))
            22 -> flow.collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 29))
            23 -> flow.collect(`AbstractPrivateNotificationService$onCreate$3$invokeSuspend$$inlined$mapNotNull$1$2`())
            // From 24 up, including else, values go through the map wrapper type with its own
            // integer codes.
            24 -> flow.collect(`FullScreenFeature$start$1$invokeSuspend$$inlined$map$2$2`(collector, 1))
            25 -> flow.collect(`FullScreenFeature$start$1$invokeSuspend$$inlined$map$2$2`(collector, 3))
            26 -> flow.collect(`FullScreenFeature$start$1$invokeSuspend$$inlined$map$2$2`(collector, 4))
            27 -> flow.collect(`FullScreenFeature$start$1$invokeSuspend$$inlined$map$2$2`(collector, 6))
            else -> flow.collect(`FullScreenFeature$start$1$invokeSuspend$$inlined$map$2$2`(collector, 7))
        }
    }
}
