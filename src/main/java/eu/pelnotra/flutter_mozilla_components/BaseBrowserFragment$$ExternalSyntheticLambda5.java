package eu.pelnotra.flutter_mozilla_components;

import kotlin.jvm.functions.Function0;

/** Gives the prompt feature of the browser fragment (the photo picker's result goes to it). */
public final class BaseBrowserFragment$$ExternalSyntheticLambda5 implements Function0 {
    public final BaseBrowserFragment f$0;

    public BaseBrowserFragment$$ExternalSyntheticLambda5(BaseBrowserFragment fragment) {
        this.f$0 = fragment;
    }

    @Override
    public final Object invoke() {
        return f$0.promptFeature;
    }
}
