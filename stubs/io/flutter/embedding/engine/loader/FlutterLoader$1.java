// Stand-in for the Flutter engine's FlutterLoader$1 (its start-up task; no engine runs here): called
// members only.
package io.flutter.embedding.engine.loader;

public final class FlutterLoader$1 {
    public Object this$0;
}
