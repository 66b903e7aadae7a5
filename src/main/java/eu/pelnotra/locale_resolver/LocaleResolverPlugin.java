/*
 * A Flutter plugin that, when attached to an engine, creates a DeviceLocaleResolver and answers
 * messages on one Pigeon channel with it. Messages are decoded with the codec from
 * LocaleResolver$Companion's lazy delegate and passed to a handler lambda that wraps the resolver.
 * Detaching only checks the binding.
 */
package eu.pelnotra.locale_resolver;

import eu.pelnotra.locale_resolver.pigeons.LocaleResolver$Companion;

import io.flutter.embedding.engine.FlutterJNI$$ExternalSyntheticLambda0;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public final class LocaleResolverPlugin implements FlutterPlugin {
    @Override // io.flutter.embedding.engine.plugins.FlutterPlugin
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        binding.getClass();
        BinaryMessenger binaryMessenger = binding.binaryMessenger;
        binaryMessenger.getClass();
        DeviceLocaleResolver resolverApi = new DeviceLocaleResolver();
        // Each engine attach creates a new resolver and sets it as the channel's message handler.
        new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.locale_resolver.LocaleResolver.resolve" + "", (MessageCodec) LocaleResolver$Companion.codec$delegate.getValue()).setMessageHandler(new FlutterJNI$$ExternalSyntheticLambda0(resolverApi, 10));
    }

    @Override // io.flutter.embedding.engine.plugins.FlutterPlugin
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        binding.getClass();
    }
}
