// Stand-in for Compose runtime's SaveableStateRegistry (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime.saveable;

public interface SaveableStateRegistry {
}
