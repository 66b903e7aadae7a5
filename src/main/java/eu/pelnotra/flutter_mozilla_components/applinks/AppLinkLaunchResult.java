/*
 * Names five outcomes of an attempt to launch an app link.
 */
package eu.pelnotra.flutter_mozilla_components.applinks;

public enum AppLinkLaunchResult {
    LAUNCHED,
    NO_APP,
    COOLDOWN,
    PACKAGE_MISMATCH,
    FAILED
}
