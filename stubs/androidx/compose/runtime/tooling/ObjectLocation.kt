// Stand-in for Compose runtime's ObjectLocation (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime.tooling

class ObjectLocation(val group: Int, val dataOffset: Int?)
