// Replacement for Mozilla Android components' Addon (called members only): an add-on as the store
// lists it, or as the engine has it installed.
package mozilla.components.feature.addons

import mozilla.components.concept.engine.webextension.WebExtension

/** Texts are kept by locale ([translatableName] ...), with [defaultLocale] as the fallback. */
data class Addon(
    val id: String,
    val version: String = "",
    val downloadUrl: String = "",
    val detailUrl: String = "",
    val iconUrl: String = "",
    val translatableName: Map<String, String> = emptyMap(),
    val translatableDescription: Map<String, String> = emptyMap(),
    val rating: Rating? = null,
    val defaultLocale: String = DEFAULT_LOCALE,
    val installedState: InstalledState? = null,
) {
    /** The store's average rating. */
    data class Rating(val average: Float)

    /** How an installed add-on stands in the engine. */
    data class InstalledState(
        val id: String,
        val version: String,
        val enabled: Boolean = false,
        val allowedInPrivateBrowsing: Boolean = false,
    )

    /** This add-on with only the texts in [locales] and in its default locale. */
    fun filterTranslations(locales: List<String>): Addon {
        val kept = locales + defaultLocale
        return copy(
            translatableName = translatableName.filterKeys { it in kept },
            translatableDescription = translatableDescription.filterKeys { it in kept },
        )
    }

    companion object {
        const val DEFAULT_LOCALE = "en-US"

        /** An add-on for an installed extension, with the texts of its manifest. */
        fun newFromWebExtension(extension: WebExtension, installedState: InstalledState? = null): Addon {
            val metadata = extension.getMetadata()
            return Addon(
                id = extension.id,
                version = metadata?.version.orEmpty(),
                translatableName = listOfNotNull(metadata?.name).associateBy { DEFAULT_LOCALE },
                translatableDescription = listOfNotNull(metadata?.description).associateBy { DEFAULT_LOCALE },
                installedState = installedState,
            )
        }
    }
}
