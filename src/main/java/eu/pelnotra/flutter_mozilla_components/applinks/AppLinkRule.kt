/*
 * Stores one per-origin App Link rule with value equality: two rules are equal when decision,
 * scope and package name all match, and hashCode mixes the same three fields so equal rules hash
 * alike in maps and sets.
 */
package eu.pelnotra.flutter_mozilla_components.applinks

/**
 * A persisted per-origin App Link rule.
 *
 * [packageName] is the package recorded for the rule, or null.
 */
class AppLinkRule(
    val decision: AppLinkRuleDecision,
    val scope: String,
    val packageName: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppLinkRule) return false
        return decision == other.decision &&
                scope == other.scope &&
                packageName == other.packageName
    }

    override fun hashCode(): Int {
        var result = decision.hashCode()
        result = 31 * result + scope.hashCode()
        // A null package name adds 0 to the hash.
        result = 31 * result + (packageName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "AppLinkRule(decision=$decision, scope=$scope, packageName=$packageName)"
}
