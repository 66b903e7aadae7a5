/*
 * Names four modes in which an app link can be launched.
 */
package eu.pelnotra.flutter_mozilla_components.applinks;

public enum AppLinkLaunchMode {
    MANUAL,
    AUTOMATIC,
    AUTHENTICATION,
    MARKETPLACE
}
