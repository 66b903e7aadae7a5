/*
 * Bundles many unrelated small roles into one class, chosen by the constructor used. Each
 * constructor fills two untyped slots, `mCallback` and `mExecutor`, and `classId` records which
 * role was built. Each method casts those slots back to the types its role needs, so it works only
 * on an instance from the matching constructor. The roles include setting up a media session,
 * wrapping HLS playlist parsers with stream keys, reading MPEG-TS program association sections,
 * adding emoji spans, building a view-to-window matrix, forwarding action-mode callbacks and
 * sending out font results. Stateless helpers for codec parameters, span groups and bundles sit in
 * the companion object.
 */
package androidx.core.provider

import android.animation.Animator
import android.animation.AnimatorSet
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.`MediaControllerCompat$MediaControllerImplApi21`
import android.support.v4.media.session.`MediaControllerCompat$MediaControllerImplApi29`
import android.support.v4.media.session.`MediaSessionCompat$1`
import android.support.v4.media.session.`MediaSessionCompat$MediaSessionImplApi22`
import android.support.v4.media.session.`MediaSessionCompat$MediaSessionImplApi28`
import android.support.v4.media.session.`MediaSessionCompat$MediaSessionImplApi29`
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.Menu
import android.view.View
import android.view.animation.Animation
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import androidx.activity.`ComponentActivity$$ExternalSyntheticLambda11`
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.app.`AppCompatDelegateImpl$7`
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.cardview.widget.`CardView$1`
import androidx.collection.MutableScatterMap
import androidx.collection.SimpleArrayMap
import androidx.compose.runtime.ShouldPauseCallback
import androidx.compose.runtime.composer.gapbuffer.SlotTableTraceKt
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputEventData
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.platform.CalculateMatrixToWindow
import androidx.compose.ui.platform.InvertMatrixKt
import androidx.constraintlayout.core.SolverVariable
import androidx.core.os.TraceCompat
import androidx.core.view.ViewCompat
import androidx.datastore.core.AtomicInt
import androidx.emoji2.text.EmojiProcessor
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.emoji2.text.TypefaceEmojiSpan
import androidx.emoji2.text.UnprecomputeTextOnModificationSpannable
import androidx.media.session.MediaButtonReceiver
import androidx.media3.common.util.ParsableBitArray
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.exoplayer.CodecParameters
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory
import androidx.media3.exoplayer.upstream.ParsingLoadable
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.SectionReader
import androidx.media3.extractor.ts.TsExtractor
import androidx.media3.extractor.ts.TsPayloadReader
import androidx.work.impl.ToContinuation
import com.google.android.gms.tasks.TaskExecutorImpl
import eu.pelnotra.flutter_mozilla_components.services.MediaSessionService
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import mozilla.components.support.images.decoder.`AndroidImageDecoder$$ExternalSyntheticLambda0`

/**
 * Implements several unrelated interfaces over the same two slots. An interface method casts the
 * slots to its own types and throws ClassCastException when the instance was built for another
 * role.
 */
class CallbackWrapper : OperationErrorContext, SubcomposeLayoutState.PausedPrecomposition, CalculateMatrixToWindow, EmojiProcessor.EmojiProcessCallback, HlsPlaylistParserFactory, ParsingLoadable.Parser, SectionPayloadReader {
    /**
     * Is set by every constructor. `toString` reads it for values 15 and 4. The capacity
     * constructor stores its argument here too.
     */
    @JvmField
    val classId: Int

    /**
     * The main delegate or state object for the current role. Its runtime type depends entirely on
     * the constructor.
     */
    @JvmField
    var mCallback: Any? = null

    /**
     * The second object for the current role, such as an executor, a scratch buffer, a stream-key
     * list or a cached snapshot.
     */
    @JvmField
    var mExecutor: Any? = null

    /**
     * Builds a media session for the service. It looks for this app's single MEDIA_BUTTON receiver
     * and wraps it in a PendingIntent. It then creates the session implementation that fits the
     * API level, attaches a callback on the current thread, creates a controller from the session
     * token and computes the shared bitmap size limit once.
     */
    constructor(session: MediaSessionService) : super() {
        this.classId = 1
        this.mExecutor = ArrayList<Any>()
        if (TextUtils.isEmpty("MozacMediaSession")) {
            `AndroidImageDecoder$$ExternalSyntheticLambda0`.throwIllegalArgument("tag must not be null or empty")
            throw NullPointerException()
        }
        val register = MediaButtonReceiver.`$r8$clinit`
        // Restricting the query to the service's own package means only this app's receivers are
        // counted.
        val mediaButton = Intent("android.intent.action.MEDIA_BUTTON")
        mediaButton.setPackage(session.getPackageName())
        val receivers = session.packageManager.queryBroadcastReceivers(mediaButton, 0)
        val component: ComponentName?
        if (receivers.size == 1) {
            component = ComponentName(receivers[0].activityInfo.packageName, receivers[0].activityInfo.name)
        } else {
            if (receivers.size > 1) {
                Log.w("MediaButtonReceiver", "More than one BroadcastReceiver that handles android.intent.action.MEDIA_BUTTON was found, returning null.")
            }
            component = null
        }
        if (component == null) {
            Log.w("MediaSessionCompat", "Couldn't find a unique registered media button receiver in the given context.")
        }
        val mbrIntent: PendingIntent?
        if (component != null) {
            // On API 31 and later a mutability flag is required, so FLAG_MUTABLE is passed. Older
            // levels pass no flags.
            mbrIntent = PendingIntent.getBroadcast(session, 0, Intent("android.intent.action.MEDIA_BUTTON").apply { this.component = component }, if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0)
        } else {
            mbrIntent = null
        }
        // Picks the Api29, Api28 or Api22 session class by SDK level. The casts below treat all
        // three as the Api22 type.
        if (Build.VERSION.SDK_INT >= 29) {
            mCallback = `MediaSessionCompat$MediaSessionImplApi29`(session)
        } else if (Build.VERSION.SDK_INT >= 28) {
            mCallback = `MediaSessionCompat$MediaSessionImplApi28`(session)
        } else {
            mCallback = `MediaSessionCompat$MediaSessionImplApi22`(session)
        }
        // Callbacks run on the calling thread's looper. A thread with no looper falls back to the
        // main looper.
        val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        (mCallback as `MediaSessionCompat$MediaSessionImplApi22`).setCallback(`MediaSessionCompat$1`(), handler)
        (mCallback as `MediaSessionCompat$MediaSessionImplApi22`).mSessionFwk.setMediaButtonReceiver(mbrIntent)
        val baseToken = (mCallback as `MediaSessionCompat$MediaSessionImplApi22`).mToken
        if (baseToken == null) {
            `AndroidImageDecoder$$ExternalSyntheticLambda0`.throwIllegalArgument("sessionToken must not be null")
            throw NullPointerException()
        }
        Collections.synchronizedSet(HashSet<Any>())
        if (Build.VERSION.SDK_INT >= 29) {
            `MediaControllerCompat$MediaControllerImplApi29`(session, baseToken)
        } else {
            `MediaControllerCompat$MediaControllerImplApi21`(session, baseToken)
        }
        // Is computed only while the shared value is still 0. It converts 320 dp to pixels and
        // rounds to the nearest integer, for example 320 × 2.625 density = 840.0, plus 0.5, gives
        // 840.
        if (sMaxBitmapSize == 0) {
            val result = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320.0f, session.resources.getDisplayMetrics())
            sMaxBitmapSize = (result + 0.5f).toInt()
        }
    }

    constructor(executor: Any?, classId: Int) : super() {
        this.classId = classId
        this.mExecutor = executor
    }

    /**
     * Leaves exactly one slot set: the Animation goes in `mCallback`, and the Animator form below
     * uses `mExecutor` instead.
     */
    constructor(callback: Animation) : super() {
        this.classId = 18
        this.mCallback = callback
        this.mExecutor = null
    }

    constructor(callback: Animator) : super() {
        this.classId = 18
        this.mCallback = null
        // Wraps the single Animator in an AnimatorSet, so later code handles both forms through
        // one set.
        this.mExecutor = AnimatorSet().apply { play(callback) }
    }

    /**
     * General form used by `createPlaylistParser`, which passes 25 with a parser and its
     * stream-key list.
     */
    constructor(
        classId: Int,
        callback: Any?,
        executor: Any?,
    ) : super() {
        this.classId = classId
        this.mCallback = callback
        this.mExecutor = executor
    }

    /**
     * The argument is both the stored `classId` and the layout selector. A value outside 8, 21,
     * 22, 27 and 29 leaves both slots null.
     */
    constructor(capacity: Int) : super() {
        this.classId = capacity
        when (capacity) {
            8 -> {
                this.mCallback = MutableScatterMap<Any, Any>()
                this.mExecutor = MutableScatterMap<Any, Any>()
            }

            21 -> {
                // `mExecutor` stays null so `getSnapshot` builds its copy lazily on first call.
                this.mCallback = HashMap<Any, Any>()
            }

            22 -> {
                this.mCallback = HashMap<Any, Any>()
                // Starts from empty parameters, which `updateCodecParameters` compares against and
                // replaces.
                this.mExecutor = CodecParameters.EMPTY
            }

            27 -> {
                // The DataOutputStream below writes into this buffer. 512 is only the starting
                // capacity, and the buffer grows as needed.
                this.mCallback = ByteArrayOutputStream(512)
                this.mExecutor = DataOutputStream(mCallback as ByteArrayOutputStream)
            }

            29 -> {
                // `invalidateSpanIndexCache` clears the first of these two arrays.
                this.mCallback = SparseIntArray()
                this.mExecutor = SparseIntArray()
            }
        }
    }

    constructor(
        privateApiExecutor: AppCompatDelegateImpl,
        privateApiCallback: MetadataRepo,
    ) : super() {
        this.classId = 2
        this.mExecutor = privateApiExecutor
        this.mCallback = privateApiCallback
    }

    constructor(tsExtractor: TsExtractor) : super() {
        this.classId = 28
        this.mExecutor = tsExtractor
        // A 4-byte scratch buffer that `consume` refills for each program entry.
        this.mCallback = ParsableBitArray(ByteArray(4), 4)
    }

    constructor(matrix: FloatArray) {
        this.classId = 13
        this.mCallback = matrix
        // The int[2] receives the root view's window location in
        // `transformMatrixToWindow_EL8BTi8`, and the matrix above is reused as scratch space.
        this.mExecutor = IntArray(2)
    }

    /**
     * Starts from the wrapped context's trace. When the writer has a current parent group (index 0
     * or more), it appends that group's trace. A negative parent returns the base trace alone.
     */
    override fun buildStackTrace(currentOffset: Int?): List<Any?> {
        val baseStack = (mCallback as OperationErrorContext).buildStackTrace(null)
        val slotWriter = mExecutor as SlotWriter
        val groupStart = slotWriter.parent
        if (groupStart < 0) return baseStack
        val stack = SlotTableTraceKt.buildTrace(slotWriter, currentOffset, groupStart, slotWriter.parent(slotWriter.groups, groupStart)) as Collection<Any?>
        return baseStack.plus(stack)
    }

    fun disabled(decoderCounters: DecoderCounters) {
        synchronized(decoderCounters) {}
        // Without a handler nothing is posted and the counters are not reported.
        val handler = mCallback as Handler?
        if (handler != null) {
            handler.post(`ComponentActivity$$ExternalSyntheticLambda11`(18, this, decoderCounters))
        }
    }

    /**
     * Resets to identity first, because the recursive helper only multiplies transforms into the
     * matrix it is given.
     */
    override fun calculateMatrixToWindow_EL8BTi8(view: View, matrix: FloatArray) {
        Brush.reset_impl(matrix)
        transformMatrixToWindow_EL8BTi8(view, matrix)
    }

    @Throws(IOException::class)
    override fun parse(uri: Uri?, dataSourceInputStream: DataSourceInputStream?): HlsPlaylist {
        val playlist = (mCallback as ParsingLoadable.Parser).parse(uri, dataSourceInputStream)
        val streamKeys = mExecutor as List<*>?
        return if (streamKeys == null || streamKeys.isEmpty()) playlist else playlist.copy(streamKeys) as HlsPlaylist
    }

    /**
     * Reports completion at once without consulting the callback. `isComplete` and `cancel`
     * likewise do no work.
     */
    override fun resume(verificationCallback: ShouldPauseCallback): Boolean {
        return true
    }

    override fun cancel() {
    }

    /**
     * Returns the spannable that `handleEmoji` created, or null if no emoji span was ever added.
     */
    override fun getResult(): Any? {
        return mCallback as UnprecomputeTextOnModificationSpannable?
    }

    /**
     * Copies the map only on the first call and caches that read-only copy. Later changes to
     * `mCallback` do not appear while the cache is set.
     */
    @Synchronized
    fun getSnapshot(): Map<*, *> {
        if (mExecutor == null) {
            mExecutor = Collections.unmodifiableMap(HashMap(mCallback as HashMap<Any?, Any?>))
        }
        return mExecutor as Map<*, *>
    }

    override fun isComplete(): Boolean {
        return true
    }

    override fun init(timestampAdjuster: TimestampAdjuster, extractorOutput: ExtractorOutput, idGenerator: TsPayloadReader.TrackIdGenerator) {
    }

    fun invalidateSpanIndexCache() {
        (mCallback as SparseIntArray).clear()
    }

    /**
     * Below API 29 there is no content-capture session to ask, so null is returned.
     */
    fun newAutofillId(virtualId: Long): AutofillId? {
        if (Build.VERSION.SDK_INT >= 29) {
            return TraceCompat.Api29Impl.newAutofillId(mCallback as ContentCaptureSession, (mExecutor as View).getAutofillId(), virtualId)
        }
        return null
    }

    /**
     * Reads a program association section. It registers one section reader per newly seen program
     * PID in the extractor's reader table.
     */
    override fun consume(data: ParsableByteArray) {
        val tsExtractor = mExecutor as TsExtractor
        val tsPayloadReaders = tsExtractor.tsPayloadReaders
        val sectionBits = mCallback as ParsableBitArray
        // The table id must be 0, the program association table.
        if (data.readUnsignedByte() != 0) {
            return
        }
        // The section syntax indicator (bit 0x80) must be set.
        if (data.readUnsignedByte() and 128 == 0) {
            return
        }

        // Skips the rest of the header: the low section-length byte, the transport stream id, the
        // version byte, the section number and the last section number.
        data.skipBytes(6)
        // Each program entry is four bytes: a 16-bit program number, 3 skipped bits and a 13-bit PID.
        val programsInList = data.bytesLeft() / 4
        for (i in 0 until programsInList) {
            data.readBytes(sectionBits.data, 0, 4)
            sectionBits.setPosition(0)
            val programNumber = sectionBits.readBits(16)
            sectionBits.skipBits(3)
            // Program number 0 carries a network PID rather than a program, so its 13 bits are
            // discarded.
            if (programNumber == 0) {
                sectionBits.skipBits(13)
            } else {
                val pid = sectionBits.readBits(13)
                // Registers a reader only for unseen PIDs, so a repeated table keeps the readers
                // already in place.
                if (tsPayloadReaders.get(pid) == null) {
                    tsPayloadReaders.put(pid, SectionReader(MetadataRepo(tsExtractor, pid)))
                }
            }
        }
    }

    /**
     * Every path returns true, so emoji processing always continues. When bit 4 of the
     * rasterizer's `mCache` is set, no span is added for that emoji.
     */
    override fun handleEmoji(charSequence: CharSequence?, start: Int, end: Int, typefaceEmojiRasterizer: TypefaceEmojiRasterizer?): Boolean {
        if ((typefaceEmojiRasterizer!!.mCache and 4) > 0) {
            return true
        }
        if (mCallback == null) {
            // Created on first use. A Spannable input is wrapped directly, while any other text is
            // first copied into a SpannableString.
            mCallback = UnprecomputeTextOnModificationSpannable(
                if (charSequence is Spannable) charSequence else SpannableString(
                    charSequence
                )
            )
        }
        val typeFaceEmojiSpan = TypefaceEmojiSpan(typefaceEmojiRasterizer)
        (mCallback as UnprecomputeTextOnModificationSpannable).setSpan(
            typeFaceEmojiSpan, start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return true
    }

    /**
     * Scans the pointer list linearly for a matching id. An id not present gives false.
     */
    fun activeHoverEvent_0FcD4WY(pointerId: Long): Boolean {
        val pointers = (mExecutor as `CardView$1`).mCardBackground as List<*>
        var found: Any? = null
        for (i in 0 until pointers.size) {
            val candidate = pointers[i]
            if (PointerId.equals_impl0((candidate as PointerInputEventData).id, pointerId)) {
                found = candidate
                break
            }
        }
        val data = found as PointerInputEventData?
        if (data != null) {
            return data.activeHover
        }
        return false
    }

    override fun apply(): SubcomposeLayoutState.PrecomposedSlotHandle {
        // Builds a handle for the slot id held in `mExecutor` from the subcomposition state in
        // `mCallback`.
        return (mCallback as LayoutNodeSubcompositionsState).createPrecomposedSlotHandle(mExecutor)
    }

    /**
     * Dispatches on the executor. A result of 0 means success and delivers the typeface. Any other
     * code is passed as the failure reason to a `CallbackWrapper$2` with classId 0, whose `run`
     * calls `onFontRetrievalFailed`.
     */
    fun onTypefaceResult(typefaceRequest: FontRequestWorker.TypefaceResult) {
        val executorService = mExecutor as TaskExecutorImpl
        val callbackHolder = mCallback as AtomicInt
        val result = typefaceRequest.mResult
        if (result == 0) {
            val typeface = typefaceRequest.mTypeface
            executorService.execute(ToContinuation(5, callbackHolder, typeface))
            return
        }
        executorService.execute(`CallbackWrapper$2`(result, 0, callbackHolder))
    }

    /**
     * Forwards to the framework callback first. It then cancels any pending popup show, fades the
     * action-mode view to transparent, clears the delegate's action mode and refreshes insets and
     * back handling.
     */
    fun onDestroyActionMode(mode: ActionMode) {
        val wrapperCallback = mCallback as MetadataRepo
        (wrapperCallback.mMetadataList as android.view.ActionMode.Callback)
            .onDestroyActionMode(wrapperCallback.getActionModeWrapper(mode))
        val delegate = mExecutor as AppCompatDelegateImpl
        if (delegate.mActionModePopup != null) {
            delegate.mWindow.getDecorView().removeCallbacks(delegate.mShowActionModePopup)
        }
        if (delegate.mActionModeView != null) {
            val fadeAnim = delegate.mFadeAnim
            if (fadeAnim != null) {
                // Cancels the previous fade so two animators do not run on the same view.
                fadeAnim.cancel()
            }
            val animator = ViewCompat.animate(delegate.mActionModeView)
            animator.alpha(0.0f)
            delegate.mFadeAnim = animator
            animator.setListener(`AppCompatDelegateImpl$7`(this, 2))
        }
        delegate.mActionMode = null
        delegate.mSubDecor.requestApplyInsets()
        delegate.updateBackInvokedCallbackState()
    }

    fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        (mExecutor as AppCompatDelegateImpl).mSubDecor.requestApplyInsets()
        val wrapperCallback = mCallback as MetadataRepo
        val frameworkCallback = wrapperCallback.mMetadataList as android.view.ActionMode.Callback
        val actionModeWrapper = wrapperCallback.getActionModeWrapper(mode)
        // Wrapped menus are cached per original menu.
        val menus = wrapperCallback.mTypeface as SimpleArrayMap<Any, Any>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            // Accepts only MenuBuilder menus. The wrapper is stored so later calls with the same
            // menu reuse it.
            wrappedMenu = MenuWrapperICS(wrapperCallback.mEmojiCharArray as Context, menu as MenuBuilder)
            menus.put(menu, wrappedMenu)
        }
        return frameworkCallback.onPrepareActionMode(actionModeWrapper, wrappedMenu)
    }

    /**
     * Recurses up to the root, so ancestor transforms are applied first, then this view's negated
     * scroll, then its offset and finally its own matrix. The root uses its window location
     * instead of left and top. For example, a child at left 10 and top 20, scrolled by 5 on y, in
     * an unscrolled root at window (0,0), nets a translation of (10, 15).
     */
    fun transformMatrixToWindow_EL8BTi8(view: View, matrix: FloatArray) {
        val tempMatrix = mCallback as FloatArray
        val parent = view.getParent()
        if (parent is View) {
            transformMatrixToWindow_EL8BTi8(parent, matrix)
            Brush.reset_impl(tempMatrix)
            Brush.`translate_impl$default`(tempMatrix, -view.getScrollX().toFloat(), -view.getScrollY().toFloat())
            InvertMatrixKt.preTransform_JiSxe2E(matrix, tempMatrix)
            Brush.reset_impl(tempMatrix)
            Brush.`translate_impl$default`(tempMatrix, view.getLeft().toFloat(), view.getTop().toFloat())
            InvertMatrixKt.preTransform_JiSxe2E(matrix, tempMatrix)
        } else {
            val locationOnScreen = mExecutor as IntArray
            view.getLocationInWindow(locationOnScreen)
            Brush.reset_impl(tempMatrix)
            Brush.`translate_impl$default`(tempMatrix, -view.getScrollX().toFloat(), -view.getScrollY().toFloat())
            InvertMatrixKt.preTransform_JiSxe2E(matrix, tempMatrix)
            Brush.reset_impl(tempMatrix)
            Brush.`translate_impl$default`(tempMatrix, locationOnScreen[0].toFloat(), locationOnScreen[1].toFloat())
            InvertMatrixKt.preTransform_JiSxe2E(matrix, tempMatrix)
        }
        // The view's own matrix (rotation or scale) is applied only when it is not the identity.
        val viewMatrix = view.getMatrix()
        if (!viewMatrix.isIdentity()) {
            Brush.setFrom_tU_YjHk(tempMatrix, viewMatrix)
            InvertMatrixKt.preTransform_JiSxe2E(matrix, tempMatrix)
        }
    }

    override fun createPlaylistParser(): ParsingLoadable.Parser {
        // Wraps the created parser in a classId 25 instance with the same stream-key list, so
        // `parse` applies the keys.
        val parser = (mCallback as HlsPlaylistParserFactory).createPlaylistParser()
        return CallbackWrapper(25, parser, mExecutor as List<*>?)
    }

    override fun createPlaylistParser(multivariantPlaylist: HlsMultivariantPlaylist, previousMediaPlaylist: HlsMediaPlaylist): ParsingLoadable.Parser {
        val parser = (mCallback as HlsPlaylistParserFactory).createPlaylistParser(multivariantPlaylist, previousMediaPlaylist)
        return CallbackWrapper(25, parser, mExecutor as List<*>?)
    }

    override fun getSourceInformationEnabled(): Boolean {
        return (mCallback as OperationErrorContext).getSourceInformationEnabled()
    }

    /**
     * classId 15 prints nine goal-strength entries and then the variable. classId 4 prints an
     * animation result. Every other role uses the default.
     */
    override fun toString(): String {
        when (classId) {
            15 -> {
                var text = "[ "
                if (mCallback != null) {
                    for (j in 0..9 - 1) {
                        text += "" + (mCallback as SolverVariable).mGoalStrengthVector[j] + " "
                    }
                }
                text += "] "
                text += "" + mCallback
                return text
            }

            4 -> {
                return "AnimationResult(endReason=" + mExecutor + ", endState=" + mCallback + ")"
            }
        }
        return super.toString()
    }

    companion object {
        @JvmField
        var sMaxBitmapSize = 0

        @JvmStatic
        fun updateCodecParameters(wrapper: CallbackWrapper, parameters: CodecParameters) {
            for (entry in HashMap(wrapper.mCallback as HashMap<Any?, Any?>).entries) {
                if (entry.key == null) {
                    val keys = entry.value as List<*>
                    if (createFilteredCodecParameters(parameters, keys) != createFilteredCodecParameters(wrapper.mExecutor as CodecParameters, keys)) {
                        throw NullPointerException()
                    }
                    continue
                }
                return
            }
            wrapper.mExecutor = parameters
        }

        @JvmStatic
        fun createFilteredCodecParameters(
            codecParameters: CodecParameters,
            includedKeys: List<*>,
        ): CodecParameters {
            val params = codecParameters.params
            val newParams = HashMap(params)
            val includedKeysSet = HashSet(includedKeys)
            for (key in params.keys) {
                if (!includedKeysSet.contains(key)) {
                    newParams.remove(key)
                }
            }
            return CodecParameters(newParams)
        }

        @JvmStatic
        fun ensureClassLoader(bundle: Bundle?) {
            bundle?.classLoader = CallbackWrapper::class.java.classLoader
        }

        @JvmStatic
        fun getSpanGroupIndex(position: Int, spanCount: Int): Int {
            var span = 0
            var group = 0
            for (i in 0 until position) {
                span++
                if (span == spanCount) {
                    group++
                    span = 0
                } else if (span > spanCount) {
                    group++
                    span = 1
                }
            }
            return if (span + 1 > spanCount) group + 1 else group
        }

        @JvmStatic
        fun unparcelWithClassLoader(`in`: Bundle?): Bundle? {
            if (`in` == null) {
                return null
            }
            ensureClassLoader(`in`)
            try {
                // Reading `isEmpty` forces the bundle to unparcel now, so bad contents surface
                // here and return null instead of failing later.
                `in`.isEmpty
                return `in`
            } catch (e: BadParcelableException) {
                Log.e("MediaSessionCompat", "Could not unparcel the data.")
                return null
            }
        }
    }
}
