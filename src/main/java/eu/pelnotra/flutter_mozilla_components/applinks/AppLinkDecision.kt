package eu.pelnotra.flutter_mozilla_components.applinks

/**
 * The possible outcomes of the App Link Engine.
 *
 * Pure value type — no Android, AppLinks, or engine types.
 */
sealed interface AppLinkDecision {

    /** Let the engine handle the load itself. */
    data object AllowEngine : AppLinkDecision

    /**
     * A third-party app handles this link and can be launched automatically
     * with no user prompt.
     *
     * [expectedPackage] is the resolved app's package name, or null.
     */
    data class AutoLaunch(val expectedPackage: String?) : AppLinkDecision

    /**
     * A third-party app handles this link and the user must confirm.
     *
     * - [kind] — which UI branch to show.
     * - [canRemember] — whether a per-site App Link remember rule can be
     *   offered.
     * - [isMarketplace] — true when this prompt is for a store redirect.
     */
    data class Prompt(
        val kind: AppLinkPromptKind,
        val canRemember: Boolean,
        val isMarketplace: Boolean,
    ) : AppLinkDecision

    /** Deny the redirect and keep the current page. */
    data object DenyKeepPage : AppLinkDecision

    /** Load a fallback URL inside the engine. */
    data class LoadFallback(val url: String) : AppLinkDecision
}
