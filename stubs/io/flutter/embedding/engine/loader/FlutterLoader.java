// Stand-in for the Flutter engine's FlutterLoader (an engine internal; no engine runs here): called
// members only.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    public Object flutterJNI;
}
