// Stand-in for Compose UI's CompositionLocalConsumerModifierNode (an AAR that Maven Central does not serve): called members only.
package androidx.compose.ui.node

import androidx.compose.runtime.CompositionLocal

interface CompositionLocalConsumerModifierNode

/** The local's value where the node sits: none is provided here. */
fun <T> CompositionLocalConsumerModifierNode.currentValueOf(local: CompositionLocal<T>): T? = null
