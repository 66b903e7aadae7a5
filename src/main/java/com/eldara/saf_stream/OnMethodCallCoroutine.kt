/*
 * A single class bundles three suspending operations that all read their inputs from constructor
 * state. readFile puts a ReadFileHandler over the input stream, registers it on a per-session
 * EventChannel and returns the channel name through the method result. fetchListings reuses start
 * as a clamped page size and hands the outcome to a callback. animate runs a bring-into-view
 * animation inside a scroll block and then settles any pending requests.
 */
package com.eldara.saf_stream

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.UpdatableAnimationState
import eu.pelnotra.flutter_mozilla_components.api.GeckoAddonsApiImpl
import eu.pelnotra.flutter_mozilla_components.pigeons.AddonStoreApp
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import java.io.InputStream
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job
import kotlin.coroutines.cancellation.CancellationException
import kotlin.ranges.coerceIn

class OnMethodCallCoroutine(
    private val inStream: InputStream,
    private val bufferSize: Int,
    private val start: Long,
    private val session: String,
    private val plugin: SafStreamPlugin,
    private val result: MethodChannel.Result
) {
    suspend fun readFile() {
        val streamHandler = ReadFileHandler(inStream, bufferSize, start)
        // The session is part of the name, which keeps channels of different sessions apart; the
        // caller listens on the name passed to result.success.
        val channelName = "saf_stream/readFile/$session"
        EventChannel(plugin.pluginBinding?.binaryMessenger, channelName).setStreamHandler(streamHandler)
        result.success(channelName)
    }

    suspend fun fetchListings(api: GeckoAddonsApiImpl, app: AddonStoreApp?, callback: (Result<List<*>>) -> Unit) {
        // Here start means page size, for example 0 becomes 1, 20 stays 20 and 120 becomes 50.
        val pageSize = start.toInt().coerceIn(1, 50)
        val machineName = "users"
        val sortType = "recommended"
        val currentPage = 1
        // Failures are handed to the callback instead of being thrown.
        val listings = runCatching {
            // The cast sits inside runCatching, so a wrong return type also reaches the callback
            // as a failure.
            api.fetchAddonListings(null, app, currentPage, pageSize, machineName, sortType) as List<*>
        }
        callback(listings)
    }

    suspend fun animate(
        bringIntoViewRequester: ContentInViewNode,
        animationState: UpdatableAnimationState,
        bringIntoViewSpec: BringIntoViewSpec
    ) {
        val job = currentCoroutineContext().job
        // Requests still pending at the end are cancelled with the exception that stopped the animation, if any.
        var cancellationException: CancellationException? = null
        // The animation runs inside a scroll block so that it takes part in scroll mutual exclusion.

        bringIntoViewRequester.apply {
            try {
                // The flag is cleared in finally on every exit path, including cancellation.
                isAnimationRunning = true

                scrollingLogic.scroll(MutatePriority.Default) {
                    launchAnimation(
                        animationState, bringIntoViewRequester,
                        bringIntoViewSpec, start, job
                    )
                }
                // Reached only when the scroll block completes normally.
                bringIntoViewRequests.resumeAndRemoveAll()
            } catch (e: CancellationException) {
                cancellationException = e
                // Rethrowing keeps the cancellation visible to the caller after it has been
                // recorded for the finally block.
                throw e
            } finally {
                isAnimationRunning = false
                bringIntoViewRequests.cancelAndRemoveAll(cancellationException)
                trackingFocusedChild = false
            }
        }

    }
}
