// Stand-in for Compose runtime's ComposeStackTrace (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime.tooling

class ComposeStackTrace(val frames: List<Any?>, val hasSourceInformation: Boolean)
