/*
 * Each action first passes through next, and the state is read before and after it, so every
 * comparison sees what that action and the rest of the chain changed. The tab list and the
 * selected tab are checked once. Four checks then run for each tab of allTabs, against the tab
 * with the same id before the action. A tab that is gone after the action gets no event. The
 * events go out in that order, each numbered as it is sent.
 */
package eu.pelnotra.flutter_mozilla_components.middleware

import android.graphics.Bitmap
import androidx.work.impl.model.`WorkSpecDao_Impl$$ExternalSyntheticLambda8`
import eu.pelnotra.flutter_mozilla_components.api.toPwaManifest
import eu.pelnotra.flutter_mozilla_components.ext.EventSequence
import eu.pelnotra.flutter_mozilla_components.pigeons.FindResultState
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.TabContentState
import java.io.ByteArrayOutputStream
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.selector.allTabs
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.MiddlewareContext

/**
 * Tells Dart of each change of the browser state that it shows: the tab list, the selected tab,
 * a tab's content, its thumbnail, its web app manifest and its results of find in page. Each
 * event carries the next number of [EventSequence].
 */
class FlutterEventMiddleware(val flutterEvents: GeckoStateEvents) : Middleware<BrowserState, BrowserAction> {
    /**
     * One reply handler, built once, goes with every event this middleware sends.
     */
    private val ignoreReply = `WorkSpecDao_Impl$$ExternalSyntheticLambda8`(3)

    override fun invoke(
        context: MiddlewareContext<BrowserState, BrowserAction>,
        next: (BrowserAction) -> Unit,
        action: BrowserAction,
    ) {
        val before = context.state
        next(action)
        val after = context.state
        // The id lists are compared in order, so a reordering alone also sends the list: [a, b]
        // becoming [b, a] sends [b, a].
        if (before.tabs.map { it.id } != after.tabs.map { it.id }) {
            flutterEvents.onTabListChange(sequence(), after.tabs.map { it.id }, ignoreReply)
        }
        if (before.selectedTabId != after.selectedTabId) {
            flutterEvents.onSelectedTabChange(sequence(), after.selectedTabId, ignoreReply)
        }
        // A tab that is new in this action has no entry here. Its old tab is null, so it always
        // gets a content event. It gets a thumbnail, manifest or find event only when it has a
        // thumbnail, a manifest or non-empty results.
        val previous = before.allTabs.associateBy { it.id }
        for (tab in after.allTabs) {
            val old = previous[tab.id]
            val content = tab.content
            // Both sides drop the thumbnail, and the old side takes the new find results, so a
            // change of only those two sends no content event. A change of any other content field
            // sends one, though the event carries only url, title and private.
            if (old == null || old.content.copy(thumbnail = null, findResults = content.findResults) != content.copy(thumbnail = null)) {
                val state = TabContentState(tab.id, tab.contextId, content.url, content.title, content.private)
                flutterEvents.onTabContentStateChange(sequence(), state, ignoreReply)
            }
            // The thumbnails are compared by reference, so a new Bitmap with the same pixels still
            // sends an event. A removed thumbnail is sent as null.
            if (old?.content?.thumbnail !== content.thumbnail) {
                flutterEvents.onThumbnailChange(sequence(), tab.id, content.thumbnail?.toPng(), ignoreReply)
            }
            if (old?.content?.webAppManifest != content.webAppManifest) {
                flutterEvents.onManifestUpdate(sequence(), tab.id, content.webAppManifest?.toPwaManifest(), ignoreReply)
            }
            // A tab with no earlier state counts as having had no results, so a new tab with an
            // empty list sends nothing.
            if ((old?.content?.findResults ?: emptyList()) != content.findResults) {
                val results = content.findResults.map { FindResultState(it.activeMatchOrdinal.toLong(), it.numberOfMatches.toLong(), it.isDoneCounting) }
                flutterEvents.onFindResults(sequence(), tab.id, results, ignoreReply)
            }
        }
    }

    /**
     * Each call takes the next number, so the events of one action carry rising numbers in the
     * order they are sent.
     */
    private fun sequence() = EventSequence.counter.incrementAndGet()

    private fun Bitmap.toPng(): ByteArray =
        ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
}
