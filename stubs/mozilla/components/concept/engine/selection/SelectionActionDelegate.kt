// Replacement for Mozilla Android components' SelectionActionDelegate (called members only).
package mozilla.components.concept.engine.selection

/** Adds the app's own actions to the text selection menu. */
interface SelectionActionDelegate
