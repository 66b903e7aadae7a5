// Stand-in for Compose UI's CalculateMatrixToWindow (an AAR that Maven Central does not serve): called members only.
package androidx.compose.ui.platform;

import android.view.View;

public interface CalculateMatrixToWindow {
    void calculateMatrixToWindow_EL8BTi8(View view, float[] matrix);
}
