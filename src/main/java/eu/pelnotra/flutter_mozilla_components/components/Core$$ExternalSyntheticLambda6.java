package eu.pelnotra.flutter_mozilla_components.components;

import io.flutter.plugins.localauth.MessagesPigeonCodec;

import kotlin.jvm.functions.Function0;

/** Lazy initializer of the shrunk build; classId picks what it builds. */
public final class Core$$ExternalSyntheticLambda6 implements Function0 {
    public final int classId;

    public Core$$ExternalSyntheticLambda6(int classId) {
        this.classId = classId;
    }

    @Override
    public Object invoke() {
        switch (classId) {
            // The codec of BrowserExtensionEvents (22) and GeckoAddonEvents (23).
            case 22:
            case 23:
                return new MessagesPigeonCodec(1);
            default:
                throw new IllegalArgumentException("Unknown classId " + classId);
        }
    }
}
