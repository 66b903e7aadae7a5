// Stand-in for ZXing Android Embedded's AutoFocusManager$2 (the refocus callback): called members only.
package com.journeyapps.barcodescanner.camera;

public final class AutoFocusManager$2 {
    public AutoFocusManager this$0;
}
