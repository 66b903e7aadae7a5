package eu.pelnotra.flutter_mozilla_components.api;

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoMlApiReplyHandler;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Continuation for the reset chain. Invoking it calls resetNext with index + 1, passing the same
 * impl, callback and list.
 */
public final class ResetPrefsNext implements Function0 {
    public final int index;
    public final List list;
    public final GeckoMlApiReplyHandler lambda;
    public final GeckoFindApiImpl impl;

    public ResetPrefsNext(int i, GeckoFindApiImpl geckoFindApiImpl, GeckoMlApiReplyHandler lambda, List list) {
        this.index = i;
        this.list = list;
        this.lambda = lambda;
        this.impl = geckoFindApiImpl;
    }

    @Override
    public final Object invoke() {
        // The increment happens here, so the stored index is the entry just handled. Storing index
        // + 1 as well would skip an entry.
        GeckoFindApiImpl.resetPrefs$resetNext(this.index + 1, this.impl, this.lambda, this.list);
        return Unit.INSTANCE;
    }
}
