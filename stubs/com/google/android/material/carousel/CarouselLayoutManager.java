// Stand-in for Material Components' CarouselLayoutManager (an AAR that Maven Central does not serve): called members only.
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public void refreshKeylineState() {
    }
}
