// Stand-in for Flutter's PlatformViewRegistry (host: the Flutter engine is not part of this build).
package io.flutter.plugin.platform;

/** Where plugins register the factories of their platform views. */
public interface PlatformViewRegistry {
    /** False when a factory is already registered for that view type. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
