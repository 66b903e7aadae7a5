/*
 * Continues a chain that resets prefs one at a time. When invoked, it calls
 * GeckoFindApiImpl.resetPrefs$resetNext with the next index and the captured implementation, reply
 * handler and list.
 */
package eu.pelnotra.flutter_mozilla_components.api;

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoMlApiReplyHandler;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetPrefsNext implements Function0 {
    public final int index;
    public final List list;
    public final GeckoMlApiReplyHandler callback;
    public final GeckoFindApiImpl impl;

    public ResetPrefsNext(int index, GeckoFindApiImpl impl, GeckoMlApiReplyHandler callback, List list) {
        this.index = index;
        this.list = list;
        this.callback = callback;
        this.impl = impl;
    }

    @Override
    public final Object invoke() {
        // Advances by one. For example, index 0 calls resetNext with 1.
        GeckoFindApiImpl.resetPrefs$resetNext(this.index + 1, this.impl, this.callback, this.list);
        return Unit.INSTANCE;
    }
}
