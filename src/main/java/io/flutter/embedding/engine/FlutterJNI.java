package io.flutter.embedding.engine;

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoCookieApi;

/**
 * The Flutter engine's FlutterJNI, here only as the outer class of {@link Factory}, into which the
 * shrunk build merged some of the app's own classes. Of the engine's own members, only
 * prefetchDefaultFontManager is called.
 */
public class FlutterJNI {
    /** The engine prefetches its default font manager; no engine runs here. */
    public void prefetchDefaultFontManager() {
    }

    /** The app's classes merged under this name; classId 5 is the cookie API. */
    public static class Factory implements GeckoCookieApi {
        public final int classId;

        public Factory(int classId) {
            this.classId = classId;
        }
    }
}
