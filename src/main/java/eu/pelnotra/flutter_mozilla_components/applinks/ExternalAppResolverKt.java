package eu.pelnotra.flutter_mozilla_components.applinks;

import kotlin.text.Regex;

public abstract class ExternalAppResolverKt {
    /**
     * Regex.matches needs the whole URL to fit, while containsMatchIn accepts any substring.
     */
    public static final Regex PLAY_STORE_URL_REGEX = new Regex("https?://play\\.google\\.com/store/.*");
}
