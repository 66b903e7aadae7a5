/*
 * Names the two forms a prompt about an app link can take.
 */
package eu.pelnotra.flutter_mozilla_components.applinks;

public enum AppLinkPromptKind {
    BANNER,
    MODAL
}
