// Stand-in for ZXing Android Embedded's AutoFocusManager: called members only.
package com.journeyapps.barcodescanner.camera;

public class AutoFocusManager {
    public boolean focusing;

    public void autoFocusAgainLater() {
    }
}
