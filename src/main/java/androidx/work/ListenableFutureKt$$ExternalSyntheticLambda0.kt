/*
 * One object serves as several callback interfaces. It keeps three untyped captured values, `f$0`
 * to `f$2`, and `$r8$classId` picks the branch, and so the casts, in accept, attachCompleter and
 * onValue. create, onException and onValueMapped never read the id, so they depend only on the
 * captured values having the right types; a wrong type fails with ClassCastException. For Gecko
 * child processes, onValueMapped turns a nonzero start result into a StartException, and
 * onException collects failures in a shared list and decides whether to start again. In
 * attachCompleter the cancel hook is ListenableFutureKt$$ExternalSyntheticLambda4 with id 0, which
 * cancels the captured Job.
 */
package androidx.work

import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.datastore.core.`DataStoreImpl$data$1`
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.google.common.collect.ImmutableList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mozilla.components.browser.engine.gecko.GeckoEngineSession
import mozilla.components.browser.engine.gecko.GeckoTrackingProtectionExceptionStorage
import mozilla.components.browser.state.engine.middleware.`PdfStateMiddleware$$ExternalSyntheticLambda0`
import mozilla.components.browser.state.engine.middleware.`TranslationsMiddleware$getLanguageSetting$2$1`
import mozilla.components.concept.engine.translate.TranslationError
import org.mozilla.gecko.GeckoThread
import org.mozilla.gecko.process.GeckoProcessManager
import org.mozilla.gecko.process.GeckoProcessManager.StartParams
import org.mozilla.gecko.process.GeckoProcessType
import org.mozilla.gecko.process.IChildProcess
import org.mozilla.geckoview.GeckoResult
import org.mozilla.geckoview.GeckoSession
import org.mozilla.geckoview.StorageController

/**
 * Callback object shared by several call sites; `$r8$classId` selects which action runs.
 */
class `ListenableFutureKt$$ExternalSyntheticLambda0`(
    @JvmField val `f$0`: Any?,
    @JvmField val `f$1`: Any?,
    @JvmField val `f$2`: Any?,
    @JvmField val `$r8$classId`: Int,
) : Consumer<Any?>,
    DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.TextTrackInfo>,
    CallbackToFutureAdapter.Resolver<Any?>,
    GeckoResult.OnValueListener<Any?, Any?>,
    GeckoResult.Consumer<Any?>,
    GeckoResult.OnExceptionListener<Any?> {

    /**
     * Only id 1 takes the media branch; every other id, including 0, falls to the permission
     * branch, so the captured values must match whichever branch the id selects.
     */
    override fun accept(value: Any?) {
        when (`$r8$classId`) {
            1 -> {
                // The incoming value is the listener being notified; the dispatcher is used only
                // for its windowIndex, and the period id and load data are passed through
                // unchanged.
                val dispatcher = `f$0` as DrmSessionEventListener.EventDispatcher
                val mediaPeriodId = `f$1` as MediaSource.MediaPeriodId
                val mediaLoadData = `f$2` as MediaLoadData
                (value as MediaSourceEventListener).onUpstreamDiscarded(dispatcher.windowIndex, mediaPeriodId, mediaLoadData)
            }
            else -> {
                // `f$0` is not read in this branch; `f$1` is the completion callback and `f$2` the
                // controller that receives the permission writes.
                val onFinished = `f$1` as () -> Any?
                val controller = `f$2` as StorageController
                @Suppress("UNCHECKED_CAST")
                val permissions = value as List<GeckoSession.PermissionDelegate.ContentPermission>
                // Only the permissions that pass the filter are written. Every one of them gets
                // VALUE_DENY.
                val exceptions = GeckoTrackingProtectionExceptionStorage.filterTrackingProtectionExceptions(permissions)
                // If the filter returns an empty list, no permission is written, but onFinished
                // below still runs.
                for (permission in exceptions) {
                    controller.setPermission(permission, GeckoSession.PermissionDelegate.VALUE_DENY)
                }
                // onFinished runs once per call after the loop, however many permissions were
                // written; an exception from setPermission would skip it.
                onFinished.invoke()
            }
        }
    }

    /**
     * Both branches register a cancel hook on the completer's cancellation future using
     * DirectExecutor, so the hook runs on the thread that cancels. The returned object serves only
     * as the future's debug label: the tag string for id 0, and the launched Job for any other id.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val executor = DirectExecutor.INSTANCE
        return when (`$r8$classId`) {
            0 -> {
                val taskExecutor = `f$0` as Executor
                val debugTag = `f$1` as String
                val block = `f$2` as Function0<*>
                // A new flag is made for each call and is shared by the cancel hook and the task
                // runnable, which gives them a common view of cancellation.
                val cancelled = AtomicBoolean(false)
                val onCancel = `WorkerKt$$ExternalSyntheticLambda1`(cancelled, 1)
                val cancellationFuture = completer.cancellationFuture
                // If the completer has no cancellation future, no hook is registered and
                // cancelling has no effect on the flag.
                cancellationFuture?.addListener(onCancel, executor)
                // The work runs on taskExecutor and not on the calling thread; attachCompleter
                // returns before the block runs.
                taskExecutor.execute(`WorkerKt$$ExternalSyntheticLambda2`(cancelled, completer, block, 1))
                debugTag
            }
            else -> {
                val context = `f$0` as CoroutineContext
                val start = `f$1` as CoroutineStart
                val block = `f$2` as Function2<*, *, *>
                // If the context holds no Job this is null, and the cancel hook with id 0 then
                // does nothing because it calls cancel only on a non-null Job.
                val job = context[Job]
                val onCancel = `ListenableFutureKt$$ExternalSyntheticLambda4`(job, 0)
                val cancellationFuture = completer.cancellationFuture
                cancellationFuture?.addListener(onCancel, executor)
                @Suppress("UNCHECKED_CAST")
                CoroutineScope(context).launch(
                    start = start,
                    block = `DataStoreImpl$data$1`(block, completer, null, 19) as suspend CoroutineScope.() -> Unit,
                )
            }
        }
    }

    /**
     * Builds one TextTrackInfo per track in the group, in track order, all sharing the same
     * parameters and language strings. formatSupports is read at the same index, so it needs at
     * least trackGroup.length entries. Example: a group of 3 tracks yields a list of 3 entries
     * with track indexes 0, 1 and 2.
     */
    override fun create(
        rendererIndex: Int,
        trackGroup: TrackGroup,
        formatSupports: IntArray,
    ): ImmutableList<DefaultTrackSelector.TextTrackInfo> {
        val parameters = `f$0` as DefaultTrackSelector.Parameters
        val selectedLanguage = `f$1` as String?
        val preferredLanguage = `f$2` as String?
        val builder = ImmutableList.builder<DefaultTrackSelector.TextTrackInfo>()
        for (trackIndex in 0 until trackGroup.length) {
            builder.add(
                DefaultTrackSelector.TextTrackInfo(
                    rendererIndex,
                    trackGroup,
                    trackIndex,
                    parameters,
                    formatSupports[trackIndex],
                    selectedLanguage,
                    preferredLanguage,
                ),
            )
        }
        return builder.build()
    }

    /**
     * Each failure is appended to the same errors list that is passed back into manager.start, so
     * later attempts see the earlier failures. A content process whose StartException has error
     * code 2 is started again regardless of the count. Other failures are retried while the list
     * holds fewer than 3 entries, unless the failure is an UnbindException. Example: a first bind
     * error makes size 1, so it retries; a third failure makes size 3, so the failure message is
     * built instead.
     */
    override fun onException(exception: Throwable): GeckoResult<Any?>? {
        val manager = `f$0` as GeckoProcessManager
        val params = `f$1` as StartParams
        @Suppress("UNCHECKED_CAST")
        val errors = `f$2` as ArrayList<Throwable>
        errors.add(exception)
        // The code-2 check for content processes comes before the count check, so it can restart
        // past the limit of 3.
        if (exception is GeckoProcessManager.StartException) {
            if (GeckoProcessManager.isContent(params.executorServiceOrNull as GeckoProcessType) && exception.errorCode == 2) {
                @Suppress("UNCHECKED_CAST")
                return manager.start(params, errors) as GeckoResult<Any?>
            }
        }
        // Retry a few times unless unbinding itself failed.
        if (errors.size < 3 && exception !is GeckoProcessManager.UnbindException) {
            @Suppress("UNCHECKED_CAST")
            return manager.start(params, errors) as GeckoResult<Any?>
        }
        val message: String
        if (errors.size == 0) {
            message = "Empty log."
        } else {
            // Each recorded error is labelled by its type and followed by ";". Example: a bind
            // error then an unbind error give "Error while binding: <e1>;Could not unbind: <e2>;".
            val builder = StringBuilder()
            for (error in errors) {
                if (error is GeckoProcessManager.UnbindException) {
                    builder.append("Could not unbind: ")
                } else if (error is GeckoProcessManager.StartException) {
                    builder.append("Cannot restart child: ")
                } else {
                    builder.append("Error while binding: ")
                }
                builder.append(error)
                builder.append(";")
            }
            message = builder.toString()
        }
        val cause = `OperationKt$$ExternalSyntheticLambda0`.fromEnd(1, errors) as Throwable
        // All attempts collapse into one failed GeckoResult whose RuntimeException carries the
        // joined message and one recorded error as its cause.
        return GeckoResult.fromException(RuntimeException(message, cause))
    }

    /**
     * `f$0` is read as the engine session for every id. Id 4 handles a site-setting Boolean and
     * any other id handles the PDF-viewer Boolean. A null value is logged and sent to the error
     * callback, and a non-null value goes to the success callback. Both outcomes return a new,
     * empty GeckoResult.
     */
    override fun onValue(value: Any?): GeckoResult<Any?>? {
        val session = `f$0` as GeckoEngineSession
        when (`$r8$classId`) {
            4 -> {
                val onError = `f$1` as `TranslationsMiddleware$getLanguageSetting$2$1`
                val onSuccess = `f$2` as `TranslationsMiddleware$getLanguageSetting$2$1`
                val setting = value as Boolean?
                val result: GeckoResult<Any?>
                // A missing answer is reported as UnexpectedNull and not treated as false.
                if (setting == null) {
                    session.logger.error("Did not receive a site setting response.", null)
                    onError.invoke(TranslationError.UnexpectedNull(0))
                    result = GeckoResult()
                } else {
                    onSuccess.invoke(setting)
                    result = GeckoResult()
                }
                return result
            }
            else -> {
                val onError = `f$1` as `PdfStateMiddleware$$ExternalSyntheticLambda0`
                val onSuccess = `f$2` as `PdfStateMiddleware$$ExternalSyntheticLambda0`
                val usesPdfViewer = value as Boolean?
                val result: GeckoResult<Any?>
                // The same message is written to the log and wrapped in the IllegalStateException
                // passed to the error callback.
                if (usesPdfViewer == null) {
                    session.logger.error("Invalid value: No result from GeckoView if a PDF viewer is used.", null)
                    onError.invoke(IllegalStateException("Invalid value: No result from GeckoView if a PDF viewer is used."))
                    result = GeckoResult()
                } else {
                    onSuccess.invoke(usesPdfViewer)
                    result = GeckoResult()
                }
                return result
            }
        }
    }

    /**
     * Starts the bound child process and maps it to its pid.
     */
    @Throws(RemoteException::class)
    fun onValueMapped(value: Any?): Any? {
        // The incoming value is the bound child process. Its start call receives the manager, the
        // manager's instance id, the init info fields and two further values read from params,
        // which are cast to a String and a descriptor array.
        val manager = `f$0` as GeckoProcessManager
        val params = `f$1` as StartParams
        val connection = `f$2` as GeckoProcessManager.ChildConnection
        val process = value as IChildProcess
        val instanceId = manager.mInstanceId
        val initInfo = params.runningAsyncCalls as GeckoThread.InitInfo
        @Suppress("UNCHECKED_CAST")
        val startResult = process.start(
            manager,
            instanceId,
            initInfo.args as Array<String>?,
            initInfo.extras as Bundle?,
            initInfo.flags,
            initInfo.userSerialNumber as String?,
            params.readyAsyncCalls as String?,
            params.runningSyncCalls as Array<ParcelFileDescriptor>?,
        )
        // Any nonzero start result throws a StartException holding that code and the connection's
        // pid; only a result of 0 yields the pid.
        if (startResult != 0) {
            throw GeckoProcessManager.StartException(startResult, connection.pid)
        }
        return connection.pid
    }
}
