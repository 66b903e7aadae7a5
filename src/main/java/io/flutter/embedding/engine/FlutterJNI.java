package io.flutter.embedding.engine;

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoCookieApi;

/**
 * The Flutter engine's FlutterJNI, here only as the outer class of {@link Factory}, into which the
 * shrunk build merged some of the app's own classes. The code that builds uses none of the engine's
 * own members of FlutterJNI.
 */
public class FlutterJNI {
    /** The app's classes merged under this name; classId 5 is the cookie API. */
    public static class Factory implements GeckoCookieApi {
        public final int classId;

        public Factory(int classId) {
            this.classId = classId;
        }
    }
}
