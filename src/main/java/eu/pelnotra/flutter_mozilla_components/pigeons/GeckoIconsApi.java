/*
 * Exposes the singleton companion that holds the icons API's lazily built codec.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public interface GeckoIconsApi {
  GeckoIconsApiCompanion Companion = GeckoIconsApiCompanion.INSTANCE;
}
