// Placeholder: only the members that the pigeons/ files call, so that they compile. Its own issue
// gives it its body; no channel reaches it before then.
package eu.pelnotra.flutter_mozilla_components

object GlobalComponents {
  @JvmStatic
  var excludedHistoryContextIds: Set<String> = emptySet()
}
