package eu.pelnotra.locale_resolver.pigeons;

import io.flutter.plugin.common.StandardMessageCodec;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Channel setup shared by the LocaleResolver API. */
public final class LocaleResolver$Companion {
    /** The codec of the resolve channel; its messages carry only strings. */
    public static final Lazy codec$delegate = LazyKt.lazy(StandardMessageCodec::new);
}
