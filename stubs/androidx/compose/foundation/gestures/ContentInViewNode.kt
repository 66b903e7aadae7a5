// Stand-in for Compose Foundation's bring-into-view internals (an AAR that Maven Central does not
// serve): the types and members that the app's code names, as declarations only; Compose's own
// scrolling and animation are not rebuilt here.
package androidx.compose.foundation.gestures

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.Job
import kotlin.coroutines.cancellation.CancellationException

/** Where a bring-into-view request wants its target placed. */
interface BringIntoViewSpec

/** The running state of a bring-into-view animation. */
interface UpdatableAnimationState

/** Runs a scroll with a priority, excluding other scrolls. */
interface ScrollingLogic {
    suspend fun scroll(priority: MutatePriority, block: suspend () -> Unit)
}

/** The bring-into-view requests that wait for the animation. */
interface BringIntoViewRequestPriorityQueue {
    fun resumeAndRemoveAll()

    fun cancelAndRemoveAll(cause: CancellationException?)
}

/** A node that scrolls its content to bring requested rectangles into view. */
abstract class ContentInViewNode {
    abstract val scrollingLogic: ScrollingLogic
    abstract val bringIntoViewRequests: BringIntoViewRequestPriorityQueue
    abstract var isAnimationRunning: Boolean
    abstract var trackingFocusedChild: Boolean

    abstract suspend fun launchAnimation(
        animationState: UpdatableAnimationState,
        requester: ContentInViewNode,
        spec: BringIntoViewSpec,
        start: Long,
        job: Job
    )
}
