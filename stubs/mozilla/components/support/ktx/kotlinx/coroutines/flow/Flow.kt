// Stand-in for Mozilla Android components' flow extensions (called members only, the least body:
// the flow's items are not compared).
package mozilla.components.support.ktx.kotlinx.coroutines.flow

import kotlinx.coroutines.flow.Flow

fun Flow<Any?>.filterChanged(transform: (Any?) -> Any?): Flow<Any?> = this
