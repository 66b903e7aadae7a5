// Stand-in for Compose's State (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime;

public interface State<T> {
    T getValue();
}
