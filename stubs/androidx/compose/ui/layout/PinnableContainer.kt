// Stand-in for Compose UI's LocalPinnableContainer (an AAR that Maven Central does not serve): called members only.
package androidx.compose.ui.layout

import androidx.compose.runtime.CompositionLocal

val LocalPinnableContainer: CompositionLocal<Any?> = object : CompositionLocal<Any?>() {}
