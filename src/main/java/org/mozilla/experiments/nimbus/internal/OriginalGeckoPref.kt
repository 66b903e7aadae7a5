/*
 * Mutable record of a pref name, its PrefBranch and an optional value.
 */
package org.mozilla.experiments.nimbus.internal

data class OriginalGeckoPref (
    var `pref`: kotlin.String,
    var `branch`: PrefBranch,
    var `value`: kotlin.String?
) {
    companion object
}
