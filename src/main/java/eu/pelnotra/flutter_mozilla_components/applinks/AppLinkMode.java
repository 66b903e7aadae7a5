/*
 * Names three global handling modes; SAFE_DEFAULT in AppLinkPolicy uses ASK.
 */
package eu.pelnotra.flutter_mozilla_components.applinks;

public enum AppLinkMode {
    ALWAYS,
    ASK,
    NEVER
}
