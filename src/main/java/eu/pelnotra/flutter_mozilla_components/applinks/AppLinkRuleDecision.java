/*
 * Names the two per-rule decisions: always open or never open.
 */
package eu.pelnotra.flutter_mozilla_components.applinks;

public enum AppLinkRuleDecision {
    ALWAYS_OPEN,
    NEVER_OPEN
}
