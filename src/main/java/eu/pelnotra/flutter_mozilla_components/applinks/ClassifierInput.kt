package eu.pelnotra.flutter_mozilla_components.applinks

/**
 * All signals needed for a single classification pass.
 */
data class ClassifierInput(
    /** Resolved launch or fallback target. */
    val resolved: ResolvedAppLink,

    /** Whether the source top-level page is a protected page. */
    val isProtected: Boolean,

    /** Whether the source tab or URL indicates a private session. */
    val isPrivate: Boolean,

    /** Whether [resolved] targets a known wallet. */
    val isWallet: Boolean,

    /** True when the active tab/session cannot be confirmed. */
    val missingSession: Boolean,

    /** True when a suppression applies to this redirect. */
    val suppressionHit: Boolean,

    /** Non-null when a per-site App Link remember rule matches. */
    val matchingRule: AppLinkRule?,

    /** Global App Link operating mode. */
    val globalMode: AppLinkMode,

    /** Whether the marketplace fallback load is enabled. */
    val marketplaceFallbackEnabled: Boolean,
)
