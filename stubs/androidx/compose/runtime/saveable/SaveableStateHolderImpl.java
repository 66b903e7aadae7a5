// Stand-in for Compose runtime's SaveableStateHolderImpl (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime.saveable;

public class SaveableStateHolderImpl {
}
