/*
 * An immutable value type that bundles a global mode with rules, context id sets, target patterns,
 * flags and per-context overrides. The constructor sets every field once. equals, hashCode and
 * toString each cover all nine fields in the same order, so two policies built from equal
 * collections compare equal. SAFE_DEFAULT, built in the static initializer, is the ready-made
 * starting policy.
 */
package eu.pelnotra.flutter_mozilla_components.applinks;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptySet;

public final class AppLinkPolicy {
    public final AppLinkMode globalMode;
    /**
     * This and the other collection fields are raw types, so their key and value types come from
     * the caller. Each must be non-null, because equals and hashCode call methods on it.
     */
    public final Map rules;
    public final boolean marketplaceFallbackEnabled;
    public final boolean protectGeneralContext;
    public final Set protectedContextIds;
    public final Set strictContextIds;
    public final List protectedTargetPatterns;
    public final boolean authExceptionsEnabled;
    public final Map contextOverrides;

    public static final AppLinkPolicy SAFE_DEFAULT;

    /**
     * Stores each argument as given, with no null checks or copies here, so later changes to a
     * passed collection show through this policy.
     */
    public AppLinkPolicy(AppLinkMode globalMode, Map rules, boolean marketplaceFallbackEnabled, boolean protectGeneralContext, Set protectedContextIds, Set strictContextIds, List protectedTargetPatterns, boolean authExceptionsEnabled, Map contextOverrides) {
        this.globalMode = globalMode;
        this.rules = rules;
        this.marketplaceFallbackEnabled = marketplaceFallbackEnabled;
        this.protectGeneralContext = protectGeneralContext;
        this.protectedContextIds = protectedContextIds;
        this.strictContextIds = strictContextIds;
        this.protectedTargetPatterns = protectedTargetPatterns;
        this.authExceptionsEnabled = authExceptionsEnabled;
        this.contextOverrides = contextOverrides;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppLinkPolicy)) {
            return false;
        }
        AppLinkPolicy appLinkPolicy = (AppLinkPolicy) other;
        if (this.globalMode != appLinkPolicy.globalMode) {
            return false;
        }
        if (!this.rules.equals(appLinkPolicy.rules)) {
            return false;
        }
        if (this.marketplaceFallbackEnabled != appLinkPolicy.marketplaceFallbackEnabled) {
            return false;
        }
        if (this.protectGeneralContext != appLinkPolicy.protectGeneralContext) {
            return false;
        }
        if (!this.protectedContextIds.equals(appLinkPolicy.protectedContextIds)) {
            return false;
        }
        if (!this.strictContextIds.equals(appLinkPolicy.strictContextIds)) {
            return false;
        }
        if (!this.protectedTargetPatterns.equals(appLinkPolicy.protectedTargetPatterns)) {
            return false;
        }
        if (this.authExceptionsEnabled != appLinkPolicy.authExceptionsEnabled) {
            return false;
        }
        // Reaching this point means all earlier fields matched, so contextOverrides alone decides
        // the result.
        if (this.contextOverrides.equals(appLinkPolicy.contextOverrides)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier fold in equals order. If globalMode's hash were g and every other
        // term were zero, the result would be g times 31 to the eighth power, wrapping on int
        // overflow.
        int result = this.globalMode.hashCode() * 31;
        result = (result + this.rules.hashCode()) * 31;
        result = (result + Boolean.hashCode(this.marketplaceFallbackEnabled)) * 31;
        result = (result + Boolean.hashCode(this.protectGeneralContext)) * 31;
        result = (result + this.protectedContextIds.hashCode()) * 31;
        result = (result + this.strictContextIds.hashCode()) * 31;
        result = (result + this.protectedTargetPatterns.hashCode()) * 31;
        result = (result + Boolean.hashCode(this.authExceptionsEnabled)) * 31;
        return result + this.contextOverrides.hashCode();
    }

    @Override
    public final String toString() {
        // Renders fields in declaration order, for example AppLinkPolicy(globalMode=ASK, rules={},
        // ...), using each collection's own toString.
        StringBuilder sb = new StringBuilder();
        sb.append("AppLinkPolicy(");
        sb.append("globalMode=");
        sb.append(this.globalMode);
        sb.append(", rules=");
        sb.append(this.rules);
        sb.append(", marketplaceFallbackEnabled=");
        sb.append(this.marketplaceFallbackEnabled);
        sb.append(", protectGeneralContext=");
        sb.append(this.protectGeneralContext);
        sb.append(", protectedContextIds=");
        sb.append(this.protectedContextIds);
        sb.append(", strictContextIds=");
        sb.append(this.strictContextIds);
        sb.append(", protectedTargetPatterns=");
        sb.append(this.protectedTargetPatterns);
        sb.append(", authExceptionsEnabled=");
        sb.append(this.authExceptionsEnabled);
        sb.append(", contextOverrides=");
        sb.append(this.contextOverrides);
        sb.append(")");
        return sb.toString();
    }

    static {
        // The default asks per link and has no rules, patterns or protected contexts. It leaves
        // marketplace fallback and general-context protection off and turns auth exceptions on.
        AppLinkMode appLinkMode = AppLinkMode.ASK;
        Map map = MapsKt.emptyMap();
        List list = EmptyList.INSTANCE;
        Set set = EmptySet.INSTANCE;
        // One empty set instance fills both context id sets, and one empty map fills both rules
        // and contextOverrides. Because these are empty singletons, SAFE_DEFAULT equals any policy
        // built with equal empty collections and the same flags.
        SAFE_DEFAULT =
                new AppLinkPolicy(
                        appLinkMode,
                        map,
                        false,
                        false,
                        set,
                        set,
                        list,
                        true,
                        map);
    }
}
