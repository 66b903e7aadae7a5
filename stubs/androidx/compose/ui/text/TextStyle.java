// Stand-in for Compose UI's TextStyle (an AAR that Maven Central does not serve): called members only.
package androidx.compose.ui.text;

public final class TextStyle {
}
