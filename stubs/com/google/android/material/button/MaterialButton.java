// Stand-in for Material Components' MaterialButton (an AAR that Maven Central does not serve): called members only.
package com.google.android.material.button;

public class MaterialButton {
    public static void $r8$lambda$082l_6qUlajHJ6tYsmjt9Msiwck(MaterialButton button) {
    }
}
