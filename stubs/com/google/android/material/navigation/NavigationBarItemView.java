// Stand-in for Material Components' NavigationBarItemView (an AAR that Maven Central does not serve):
// called members only.
package com.google.android.material.navigation;

public class NavigationBarItemView {
    public void updateActiveIndicatorLayoutParams(int width) {
    }
}
