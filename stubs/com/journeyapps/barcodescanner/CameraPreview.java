// Stand-in for ZXing Android Embedded's CameraPreview (JourneyApps; not used as a library here):
// called members only.
package com.journeyapps.barcodescanner;

public class CameraPreview {
    public static void _access$600(CameraPreview preview) {
    }
}
