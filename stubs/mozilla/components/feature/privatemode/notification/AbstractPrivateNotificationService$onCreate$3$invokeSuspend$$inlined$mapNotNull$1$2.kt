// Stand-in for Mozilla Android components' private-notification flow collector as it stands in the
// shrunk build: a collector that the browser icons' mapped flow hands values to; it keeps none.
package mozilla.components.feature.privatemode.notification

import kotlinx.coroutines.flow.FlowCollector

class `AbstractPrivateNotificationService$onCreate$3$invokeSuspend$$inlined$mapNotNull$1$2` : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
