package eu.pelnotra.locale_resolver;

import eu.pelnotra.locale_resolver.pigeons.LocaleResolver;

import java.util.Locale;

/** Answers the locale that the device is set to. */
public final class DeviceLocaleResolver implements LocaleResolver {
    @Override
    public String resolve() {
        return Locale.getDefault().toLanguageTag();
    }
}
