/*
 * Adds one new instance of each of five plugins to the given engine's plugin registry, in a fixed
 * order: the locale resolver, SafStream, the browser components plugin, the intent receiver and
 * then Tor; each call builds fresh plugin objects, and the engine handles every plugin as it is
 * added.
 */
package io.flutter.plugins;

import com.eldara.saf_stream.SafStreamPlugin;

import eu.pelnotra.flutter_mozilla_components.FlutterMozillaComponentsPlugin;
import eu.pelnotra.flutter_tor.FlutterTorPlugin;
import eu.pelnotra.locale_resolver.LocaleResolverPlugin;
import eu.pelnotra.simple_intent_receiver.SimpleIntentReceiverPlugin;

import io.flutter.embedding.engine.FlutterEngine;

/** Adds the app's plugins to an engine. */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new LocaleResolverPlugin());
        flutterEngine.getPlugins().add(new SafStreamPlugin());
        flutterEngine.getPlugins().add(new FlutterMozillaComponentsPlugin());
        flutterEngine.getPlugins().add(new SimpleIntentReceiverPlugin());
        flutterEngine.getPlugins().add(new FlutterTorPlugin());
    }
}
