// Stand-in for Material Components' ClearTextEndIconDelegate (an AAR that Maven Central does not serve): called members only.
package com.google.android.material.textfield;

public class ClearTextEndIconDelegate {
    public void animateIcon(boolean show) {
    }
}
