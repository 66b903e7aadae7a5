/*
 * An immutable pair of a global mode and a rule map, with equality, hash and text over both
 * fields. Both fields must be non-null, because equals and hashCode call methods on them.
 */
package eu.pelnotra.flutter_mozilla_components.applinks;

import java.util.Map;

public final class ContextAppLinkPolicy {
    public final AppLinkMode globalMode;
    public final Map rules;

    public ContextAppLinkPolicy(AppLinkMode globalMode, Map rules) {
        this.globalMode = globalMode;
        this.rules = rules;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContextAppLinkPolicy)) {
            return false;
        }
        ContextAppLinkPolicy contextAppLinkPolicy = (ContextAppLinkPolicy) other;
        return this.globalMode == contextAppLinkPolicy.globalMode
                && this.rules.equals(contextAppLinkPolicy.rules);
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier scheme: globalMode's hash times 31, plus the rules hash.
        return this.rules.hashCode() + (this.globalMode.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ContextAppLinkPolicy(globalMode=" + this.globalMode + ", rules=" + this.rules + ")";
    }
}
