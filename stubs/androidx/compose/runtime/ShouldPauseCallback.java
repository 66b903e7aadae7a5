// Stand-in for Compose runtime's ShouldPauseCallback (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime;

public interface ShouldPauseCallback {
}
