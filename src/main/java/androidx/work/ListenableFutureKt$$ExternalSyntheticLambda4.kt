/*
 * Each instance wraps one target, `f$0`, and a `$r8$classId` that picks one of its actions. Ids 0
 * to 28 each have their own branch, and any other id runs the OriginView branch. Every branch
 * casts the target to the one type it needs, so an instance built with a mismatched id and target
 * fails with ClassCastException when run. The actions cover media playback, view and widget state,
 * Flutter channel replies, queued push recovery and proxy runtime shutdown. Id 0 is the cancel
 * hook used by ListenableFutureKt$$ExternalSyntheticLambda0, and id 23 reschedules a fresh
 * instance of itself.
 */
package androidx.work

import android.widget.EditText
import androidx.compose.ui.node.NodeChain
import androidx.core.util.Consumer
import androidx.core.view.MenuHostHelper
import androidx.core.widget.RemoteViewsCompat
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.room.RoomLambdaTrackingLiveData
import androidx.room.`RoomTrackingLiveData$onActive$1`
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.window.layout.WindowLayoutInfo
import androidx.work.impl.model.`WorkSpecDao_Impl$$ExternalSyntheticLambda8`
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.listitem.ListItemLayout
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.ClearTextEndIconDelegate
import com.google.android.material.textfield.DropdownMenuEndIconDelegate
import com.google.android.material.textfield.TextInputLayout
import com.journeyapps.barcodescanner.CameraPreview
import com.journeyapps.barcodescanner.camera.`AutoFocusManager$2`
import com.mr.flutter.plugin.filepicker.MethodResultWrapper
import eu.pelnotra.flutter_mozilla_components.ExternalAppBrowserFragment
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import eu.pelnotra.flutter_mozilla_components.ext.EventSequence
import eu.pelnotra.flutter_mozilla_components.feature.KeyboardVisibilityFeature
import eu.pelnotra.flutter_mozilla_components.middleware.FlutterEventMiddleware
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoAddonEventsCallback
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_mozilla_components.push.PushMessageScheduler
import eu.pelnotra.flutter_mozilla_components.widget.BackGestureFilterFrameLayout
import eu.pelnotra.flutter_singbox_proxy.LibboxRuntime
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyRuntimeOptions
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyRuntimeState
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyRuntimeStatus
import eu.pelnotra.flutter_tor.ProxyImpl
import io.flutter.embedding.engine.FlutterJNI
import io.flutter.embedding.engine.loader.FlutterLoader
import io.flutter.embedding.engine.loader.`FlutterLoader$1`
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformViewsController
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mozilla.components.browser.session.storage.AutoSavePeriodically
import mozilla.components.browser.toolbar.display.OriginView
import org.mozilla.gecko.media.SamplePool

/**
 * Runnable shared by several call sites; `$r8$classId` selects which action runs.
 */
class `ListenableFutureKt$$ExternalSyntheticLambda4`(
    @JvmField val `f$0`: Any?,
    @JvmField val `$r8$classId`: Int,
) : Runnable {

    /**
     * The target is read once, and each branch casts it to the type that branch needs.
     */
    override fun run() {
        val target = `f$0`
        when (`$r8$classId`) {
            0 -> {
                // Cancelling with a null cause; a null Job, as when the coroutine context had
                // none, does nothing.
                val job = target as Job?
                job?.cancel(null)
            }
            1 -> {
                val wrapper = target as PlaybackVideoGraphWrapper
                // Each run lowers the pending flush count by exactly one.
                wrapper.pendingFlushCount--
            }
            2 -> {
                val sampler = target as VideoFrameReleaseHelper.VSyncSamplerV33
                // The sampler is posted as its own next vsync callback.
                sampler.choreographer.postVsyncCallback(sampler)
            }
            3 -> {
                val view = target as SphericalGLSurfaceView
                // The video listeners are told to drop their output only when a surface exists,
                // and before it is released. Both objects are then released and their fields
                // nulled, so a second run finds nothing to release.
                val surface = view.surface
                if (surface != null) {
                    @Suppress("UNCHECKED_CAST")
                    for (listener in view.videoSurfaceListeners as CopyOnWriteArrayList<ExoPlayerImpl.ComponentListener>) {
                        listener.`this$0`.setVideoOutputInternal(null)
                    }
                }
                val surfaceTexture = view.surfaceTexture
                surfaceTexture?.release()
                surface?.release()
                view.surfaceTexture = null
                view.surface = null
            }
            4 -> {
                val liveData = target as RoomLambdaTrackingLiveData
                // Because && evaluates left to right, compareAndSet runs even with no active
                // observer. The flag then becomes true but nothing launches. A refresh coroutine
                // starts only when this run flipped the flag from false and at least one observer
                // is active.
                val isActive = liveData.mActiveCount > 0
                if (liveData.invalid.compareAndSet(false, true) && isActive) {
                    val coroutineScope = liveData.database.coroutineScope
                    @Suppress("UNCHECKED_CAST")
                    coroutineScope.launch(
                        liveData.launchContext,
                        block = `RoomTrackingLiveData$onActive$1`(liveData, null, 1) as suspend CoroutineScope.() -> Unit,
                    )
                }
            }
            5 -> (target as SwipeRefreshLayout).`reset$1`()
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val consumer = target as Consumer<WindowLayoutInfo>
                // The consumer receives a layout info with an empty feature list.
                consumer.accept(WindowLayoutInfo(emptyList()))
            }
            7 -> MaterialButton.`$r8$lambda$082l_6qUlajHJ6tYsmjt9Msiwck`(target as MaterialButton)
            8 -> (target as CarouselLayoutManager).refreshKeylineState()
            9 -> {
                // mBufferless is cleared first. While the drag helper is still settling, the
                // runnable in mRecycledSamples is posted again and mBufferless is set, so each run
                // posts at most once. When settling has ended and swipeState is 2, the stored
                // target state is applied.
                val impl = target as SamplePool.Impl
                impl.mBufferless = false
                val layout = impl.mBuffers as ListItemLayout
                val viewDragHelper = layout.viewDragHelper
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    if (!impl.mBufferless) {
                        layout.post(impl.mRecycledSamples as `ListenableFutureKt$$ExternalSyntheticLambda4`)
                        impl.mBufferless = true
                    }
                } else if (layout.swipeState == 2) {
                    layout.setSwipeStateInternal(impl.mDefaultBufferSize, impl.mNextBufferId)
                }
            }
            10 -> (target as MenuHostHelper).startListeningForBackCallbacks(true)
            11 -> {
                (target as EditText).requestFocus()
            }
            12 -> {
                // mHasStableIds is cleared, then settling continues toward mViewTypeCount while
                // the drag helper still moves. Once it stops, a behavior still in state 2 is set
                // directly to that state.
                val items = target as RemoteViewsCompat.RemoteCollectionItems
                items.mHasStableIds = false
                val behavior = items.mViews as SideSheetBehavior<*>
                val viewDragHelper = behavior.viewDragHelper
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    items.continueSettlingToState(items.mViewTypeCount)
                } else if (behavior.state == 2) {
                    behavior.setStateInternal(items.mViewTypeCount)
                }
            }
            13 -> (target as ClearTextEndIconDelegate).animateIcon(true)
            14 -> {
                val delegate = target as DropdownMenuEndIconDelegate
                // The end icon's checked state and the dirty flag both follow whether the dropdown
                // popup is showing at this moment.
                val popupShowing = delegate.autoCompleteTextView.isPopupShowing
                delegate.setEndIconChecked(popupShowing)
                delegate.dropdownPopupDirty = popupShowing
            }
            15 -> (target as TextInputLayout).editText.requestLayout()
            // Answers the pending Flutter method call as not implemented.
            16 -> (target as MethodChannel.Result).notImplemented()
            17 -> CameraPreview.`_access$600`((target as ProxyImpl).controller as CameraPreview)
            18 -> {
                val manager = (target as `AutoFocusManager$2`).`this$0`
                manager.focusing = false
                manager.autoFocusAgainLater()
            }
            19 -> (target as MethodResultWrapper).methodResult.notImplemented()
            20 -> (target as KeyboardVisibilityFeature).checkKeyboardState()
            21 -> (target as ExternalAppBrowserFragment).updateBrowserContentMargins()
            22 -> {
                val flutterEvents = (target as FlutterEventMiddleware).flutterEvents
                // Each event takes the next value from the shared counter, so events can be
                // ordered; the message payload is that sequence number followed by true.
                val sequence = EventSequence.counter.incrementAndGet()
                val callback = `WorkSpecDao_Impl$$ExternalSyntheticLambda8`(3)
                val messageChannelSuffix = flutterEvents.messageChannelSuffix
                // A non-empty suffix is appended after a dot. Example: suffix "p1" gives
                // "...GeckoStateEvents.onEngineReadyStateChange.p1", and an empty suffix leaves
                // the base name.
                val channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoStateEvents.onEngineReadyStateChange"
                    .plus(if (messageChannelSuffix.length > 0) ".$messageChannelSuffix" else "")
                val binaryMessenger = flutterEvents.binaryMessenger
                @Suppress("UNCHECKED_CAST")
                val codec = GeckoStateEvents.`codec$delegate`.value as MessageCodec<Any?>
                BasicMessageChannel(binaryMessenger, channelName, codec)
                    .send(listOf(sequence, true), GeckoAddonEventsCallback(callback, channelName, 11))
            }
            23 -> {
                val context = target as ProfileContext
                val relativePath = context.relativePath
                // A thrown exception is logged and counts as failure. getOrDefault(false) treats
                // both an exception and a false result as unrecovered. Success removes the profile
                // from recoveringProfiles; otherwise a new id-23 runnable for the same context is
                // scheduled 30 seconds later, with no limit on attempts.
                val result = runCatching { PushMessageScheduler.recover(context) }
                val error = result.exceptionOrNull()
                if (error != null) {
                    android.util.Log.e("PushMessageScheduler", "Queued push recovery failed for $relativePath", error)
                }
                if (result.getOrDefault(false)) {
                    PushMessageScheduler.recoveringProfiles.remove(relativePath)
                } else {
                    // Try again later until recovery succeeds.
                    PushMessageScheduler.recoveryExecutor.schedule(
                        `ListenableFutureKt$$ExternalSyntheticLambda4`(context, 23),
                        30L,
                        TimeUnit.SECONDS,
                    )
                }
            }
            24 -> {
                val layout = target as BackGestureFilterFrameLayout
                // The pending gesture timeout is removed before the reset, so it cannot fire
                // against the cleared recognizer.
                layout.removeCallbacks(layout.gestureTimeoutRunnable)
                layout.gestureRecognizer.reset()
                layout.emitGestureReset()
            }
            25 -> {
                val chain = target as NodeChain
                // The whole shutdown holds chain.lock, and the runtime lock is taken inside it, so
                // both locks are always taken in that order.
                synchronized(chain.lock) {
                    // Shutdown is best effort; failures are ignored.
                    try {
                        chain.runtime.stopService()
                    } catch (e: Throwable) {
                    }
                    // The endpoints and options are replaced whether or not stopService threw.
                    chain.endpoints = emptyList()
                    chain.options = SingboxProxyRuntimeOptions(null, true, null, null)
                    chain.runtime.bootstrapDohUrl = null
                    val runtime = chain.runtime
                    synchronized(runtime) {
                        val commandClient = runtime.commandClient
                        if (commandClient != null) {
                            // The field is cleared before disconnect is called, so it stays null
                            // even if disconnect throws.
                            runtime.commandClient = null
                            try {
                                LibboxRuntime.invoke(commandClient, "disconnect")
                            } catch (e: Throwable) {
                            }
                        }
                        val commandServer = runtime.commandServer
                        if (commandServer != null) {
                            try {
                                LibboxRuntime.invoke(commandServer, "close")
                            } catch (e: Throwable) {
                            }
                        }
                        // The server fields are reset whether close succeeded, threw, or there was
                        // no server.
                        runtime.commandServer = null
                        runtime.commandServerStarted = false
                    }
                    // STOPPED is published last, still under chain.lock, after both command
                    // handles are gone.
                    chain.state = SingboxProxyRuntimeState(SingboxProxyRuntimeStatus.STOPPED, emptyList(), null)
                }
            }
            // Prefetches the default font manager through the FlutterJNI held by the loader.
            26 -> (((target as `FlutterLoader$1`).`this$0` as FlutterLoader).flutterJNI as FlutterJNI).prefetchDefaultFontManager()
            27 -> (target as PlatformViewsController).finishFrame(false)
            28 -> {
                // Each periodic run logs and then triggers a save, passing true.
                val autoSave = (target as AutoSavePeriodically).autoSave
                autoSave.logger.info("Save: Periodic", null)
                autoSave.`triggerSave$browser_session_storage_release`(true)
            }
            else -> {
                // Any id outside 0 to 28 ends here, so the target must be an OriginView.
                val view = target as OriginView
                view.`scrollToShowRegistrableDomain$browser_toolbar_release`()
            }
        }
    }
}
