package eu.pelnotra.locale_resolver.pigeons;

/** Host API that Dart calls to learn the locale the device is set to. */
public interface LocaleResolver {
    LocaleResolver$Companion Companion = new LocaleResolver$Companion();

    /** The device locale as a language tag, such as {@code de-AT}. */
    String resolve();
}
