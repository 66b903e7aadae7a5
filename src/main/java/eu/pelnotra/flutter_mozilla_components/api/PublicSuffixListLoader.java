package eu.pelnotra.flutter_mozilla_components.api;

import kotlin.jvm.functions.Function0;

import mozilla.components.lib.publicsuffixlist.PublicSuffixList;

/**
 * Builds the public suffix list of a GeckoPublicSuffixListApiImpl over its profile context; the lazy
 * delegate of the API runs it on first use.
 */
public final class PublicSuffixListLoader implements Function0<PublicSuffixList> {
    public final GeckoPublicSuffixListApiImpl api;

    public PublicSuffixListLoader(GeckoPublicSuffixListApiImpl api) {
        this.api = api;
    }

    @Override
    public PublicSuffixList invoke() {
        return new PublicSuffixList(api.context);
    }
}
