// Stand-in for Compose runtime's slot-table helpers (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime.composer.gapbuffer

/** Where a group's slots begin. */
fun slotAnchor(groups: IntArray, group: Int): Int = 0
