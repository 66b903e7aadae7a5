// Replacement for Mozilla Android components' browser-state FindResultState (called members only).
package mozilla.components.browser.state.state.content

/** One result of a search in the page: the selected match (from 0) and the count of matches. */
data class FindResultState(
    val activeMatchOrdinal: Int,
    val numberOfMatches: Int,
    val isDoneCounting: Boolean,
)
