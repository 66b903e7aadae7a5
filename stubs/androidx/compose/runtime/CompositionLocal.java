// Stand-in for Compose's CompositionLocal (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime;

public abstract class CompositionLocal<T> {
}
