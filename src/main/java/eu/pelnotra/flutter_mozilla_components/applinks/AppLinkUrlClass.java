/*
 * Names three classes a URL can fall into for app-link handling.
 */
package eu.pelnotra.flutter_mozilla_components.applinks;

public enum AppLinkUrlClass {
    BANNER,
    MODAL,
    MARKETPLACE;

    AppLinkUrlClass() {}
}
