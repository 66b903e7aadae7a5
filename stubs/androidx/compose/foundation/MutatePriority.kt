// Stand-in for Compose Foundation's MutatePriority (an AAR that Maven Central does not serve):
// the priority that the app's code names.
package androidx.compose.foundation

/** How a scroll or other mutation ranks against one already running. */
enum class MutatePriority {
    Default
}
