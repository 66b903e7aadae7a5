// Stand-in for the Flutter engine's PlatformViewsController (no engine runs here): called members only.
package io.flutter.plugin.platform;

public class PlatformViewsController {
    public void finishFrame(boolean isFrameRenderedUsingImageReaders) {
    }
}
