package eu.pelnotra.flutter_mozilla_components;

import kotlin.jvm.functions.Function0;

/** Gives the prompt feature of the browser fragment (the photo picker's result goes to it). */
public final class BaseBrowserFragment$$ExternalSyntheticLambda5 implements Function0 {
    public final BaseBrowserFragment fragment;

    public BaseBrowserFragment$$ExternalSyntheticLambda5(BaseBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment.promptFeature;
    }
}
