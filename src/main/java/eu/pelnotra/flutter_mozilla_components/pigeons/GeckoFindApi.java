/*
 * Exposes the singleton companion that holds the find API's lazily built codec.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public interface GeckoFindApi {
  GeckoFindApiCompanion Companion = GeckoFindApiCompanion.INSTANCE;
}
