// Stand-in for Flutter's engine plugin registry (host: the Flutter engine is not part of this build).
package io.flutter.embedding.engine.plugins;

/** The plugins of an engine. */
public interface PluginRegistry {
    void add(FlutterPlugin plugin);

    boolean has(Class<? extends FlutterPlugin> pluginClass);
}
