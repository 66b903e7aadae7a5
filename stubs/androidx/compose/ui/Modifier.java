// Stand-in for Compose UI's Modifier (an AAR that Maven Central does not serve): called members only.
package androidx.compose.ui;

public interface Modifier {
}
