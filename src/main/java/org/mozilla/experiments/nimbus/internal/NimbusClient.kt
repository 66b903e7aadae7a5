/*
 * Wraps one native nimbus client object, identified by a Long handle, and forwards its methods to
 * native functions through a JNA Memory block. For a call, the arguments are serialized into the
 * block in declared order and the native function is invoked with the block. The same block is
 * then read back from its start: first a call status, then the return value if there is one, which
 * a converter lifts into a Kotlin type. A shared AtomicLong call counter starts at 1 for the
 * owner, is raised by a guard while each forwarded call runs, and is lowered when the call exits;
 * destroy drops the owner's 1 exactly once. The native object is released through the cleaner
 * registration only when that counter reaches zero, so a destroy that overlaps running calls
 * defers the release until the last of them returns.
 */
package org.mozilla.experiments.nimbus.internal

import com.sun.jna.Memory
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONObject

/**
 * The handle is this object's only link to native state. Guarded methods work while callCounter is
 * above zero. Once destroy or close has run and any in-flight calls have left, every guarded
 * method throws IllegalStateException before touching the handle.
 */
open class NimbusClient: Disposable, AutoCloseable, NimbusClientInterface
{

    companion object {
    }

    // Runnable that releases the native object for one handle. It holds only the Long and not the
    // NimbusClient, so registering it with the cleaner does not by itself keep the client
    // reachable.
    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            // A zero handle means no native object was attached, so no free call is made.
            if (handle == 0.toLong()) {
                return
            }
            // Eight bytes hold the single handle argument, written by UniffiFfiSerializerHandle at
            // the cursor's start.
            val status = Memory(8L)
            val buffer = UniffiBufferCursor(status)
            UniffiFfiSerializerHandle.write(buffer, handle)
            // Hands the handle to the native free function. Nothing is read back from the block
            // afterwards.
            UniffiLib.uniffi_ptr_nimbus_fn_free_nimbusclient(status
            )
        }
    }
    // Native object id passed to UniffiCleanAction and uniffiCloneHandle; it is 0 for objects
    // built with the NoHandle constructor.
    val handle: Long
    // Cleaner token for the free action, or null for NoHandle objects. The guards and destroy call
    // clean() on it when callCounter reaches zero, and in the null case that call does nothing.
    val cleanable: UniffiCleaner.Cleanable?
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Starts at 1, the reference held by the owner until destroy, and each guarded call adds 1
    // while it runs. Zero means the handle has been or is being released, and no guard ever raises
    // it from zero again.
    private val callCounter: AtomicLong = AtomicLong(1)
    // Creates a new native client from the given settings and wraps its handle. The run block
    // executes before delegation, so the call status is passed to uniffiCheckCallStatus with
    // NimbusException.ErrorHandler before any handle reaches the UniffiWithHandle constructor.
    constructor(appContext: AppContext, recordedContext: RecordedContext?, strings: List<String>, dbpath: String, metricsHandler: MetricsHandler, geckoPrefHandler: GeckoPrefHandler?, serverSettings: NimbusServerSettings?)
    :
        this(UniffiWithHandle, kotlin.run {

        // Serializes the seven constructor arguments into status, calls the native constructor,
        // and then reads the same block back from offset zero.
        fun createHandle(status: Memory): Long {
            val buffer = UniffiBufferCursor(status)
            // The write order must match the layout the native constructor reads: app context,
            // optional recorded context, strings, dbpath, metrics handler, optional gecko pref
            // handler, optional server settings. Nullable values go through the Optional
            // converters.
            UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterTypeAppContext.lower(appContext))
            UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterOptionalTypeRecordedContext.lower(recordedContext))
            UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterSequenceString.lower(strings))
            UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterString.lower(dbpath))
            // metricsHandler is the only constructor argument lowered to a Long rather than a
            // RustBuffer. That is why the size sum below has one Long term among six RustBuffer
            // terms.
            UniffiFfiSerializerLong.write(buffer, FfiConverterTypeMetricsHandler.lower(metricsHandler))
            UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterOptionalTypeGeckoPrefHandler.lower(geckoPrefHandler))
            UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterOptionalTypeNimbusServerSettings.lower(serverSettings))
            // The native constructor reads its arguments from the block, and its status and result
            // are read back from that same block.
            UniffiLib.uniffi_ptr_nimbus_fn_constructor_nimbusclient_new(status ,
            )
            // A fresh cursor restarts at the block's start. The output overlays the inputs, with
            // the call status first and the Long handle after it.
            val readBuffer = UniffiBufferCursor(status)
            val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(readBuffer)
            // Checking comes first, so the handle is read only after uniffiCheckCallStatus has
            // examined the status.
            uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
            return UniffiFfiSerializerLong.read(readBuffer)
        }
        // The block serves for both input and output, so it is sized to the larger layout: six
        // RustBuffers plus one Long in, against one Long plus the call status out. If a RustBuffer
        // took R bytes, a Long 8 and the status S, the block would be max(6R + 8, 8 + S).
        val status = Memory(maxOf(
        UniffiFfiSerializerRustBuffer.size() + 
        UniffiFfiSerializerRustBuffer.size() + 
        UniffiFfiSerializerRustBuffer.size() + 
        UniffiFfiSerializerRustBuffer.size() + 
        UniffiFfiSerializerLong.size() + 
        UniffiFfiSerializerRustBuffer.size() + 
        UniffiFfiSerializerRustBuffer.size(),
    UniffiFfiSerializerLong.size() + 
        UniffiFfiSerializerUniffiRustCallStatus.size()
        ).toLong())
        // The handle returned here becomes the second argument of the UniffiWithHandle
        // constructor, which registers the free action.
        createHandle(status)
    }
    )

    // Builds an object with no native object behind it: handle 0 and no cleanable. clean() through
    // the counter therefore does nothing, and uniffiCloneHandle throws. Guarded methods still pass
    // the counter check, because the property initializer sets callCounter to 1 here too.
    constructor(noHandle: NoHandle) {
        this.handle = 0.toLong()
        this.cleanable = null
    }
    // Wraps an existing native handle. It registers UniffiCleanAction for that handle with
    // UniffiLib.CLEANER, keyed to this object, and keeps the returned token for clean().
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    // Moves the native event clock forward by byMillis. It sends the receiver and one Long and
    // returns nothing beyond the status check.
    override fun advanceEventTime(byMillis: Long)  {
        // Scoped reference on callCounter for the span of one call: construction takes a slot or
        // throws, and close releases it. Example: a live client sits at 1 and goes to 2 during
        // this call. If destroy runs meanwhile, the count drops to 1, and this close then takes it
        // to 0 and runs clean(). The native object therefore outlives the call that was using it.
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                // Compare-and-set retry loop. Another thread may change the counter between get
                // and compareAndSet; in that case the loop rereads the value and runs both checks
                // again.
                while (true) {
                    val count = counter.get()
                    // Zero means destroy has dropped the owner's reference and the last call has
                    // left, so the handle may already be released. Throwing here keeps this call
                    // off it.
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    // Incrementing Long.MAX_VALUE would wrap to a negative count, which the zero
                    // check could no longer catch.
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    // Succeeds only if no other thread changed the count since get. This call
                    // holds its slot from this point.
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            /**
             * Runs when use exits, whether the body returned or threw, so a native call that
             * reports an error still gives back its slot.
             */
            override fun close() {
                // Reaching zero here means destroy already ran while this call was in flight, so
                // this thread performs the deferred release.
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        // use closes the guard after the body finishes, including when the body throws.
        UniffiCallCounterGuard(this.callCounter).use {
            // Writes the receiver and then byMillis into status and invokes the native method; it
            // reads nothing back itself.
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                // Inside the use lambda, this still refers to the NimbusClient, because use passes
                // the guard as it and not as a receiver. The converter turns the client into the
                // Long the native side expects.
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                UniffiFfiSerializerLong.write(buffer, FfiConverterLong.lower(byMillis))
                // The native function gets the block itself, not separate arguments, and must find
                // them in exactly the order they were written.
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_advance_event_time(status ,
                )
            }

            // Allocates a fresh block per call, so concurrent calls on one client never share a
            // buffer. It then runs makeCall and checks the status.
            fun makeCallAndHandleError(): Unit  {
                // Input is two Longs and output is only the call status. For example, with 8-byte
                // Longs and an S-byte status, the block is max(16, S) bytes.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                // No return value follows the status, so only the status is decoded.
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(status))
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
            }

            // use is inline, so this return leaves advanceEventTime itself rather than only the
            // lambda.
            return makeCallAndHandleError()
        }
    }

    // Asks the native client to apply pending experiment changes. It returns the resulting
    // enrollment change events, lifted from a RustBuffer.
    override fun applyPendingExperiments() : List<EnrollmentChangeEvent> {
        // The same slot-taking guard, declared again locally for this method. It throws before any
        // native work if the counter has already reached zero.
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            // Only the receiver is written, since this method takes no arguments.
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_apply_pending_experiments(status ,
                )
            }

            fun makeCallAndHandleError(): List<EnrollmentChangeEvent>  {
                // Input is a single Long, while output is the status followed by a RustBuffer
                // holding the list; the larger of the two sizes is allocated.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerRustBuffer.size() + 
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readBuffer = UniffiBufferCursor(status)
                // Reading the status advances the same cursor, so the next read starts right after
                // it, at the RustBuffer.
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(readBuffer)
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
                // The RustBuffer is lifted into List<EnrollmentChangeEvent> through the sequence
                // converter's shared INSTANCE.
                return FfiConverterSequenceTypeEnrollmentChangeEvent.INSTANCE.lift(UniffiFfiSerializerRustBuffer.read(readBuffer))
            }

            return makeCallAndHandleError()
        }
    }

    // Clears recorded events on the native side. The input is the receiver only, and there is no
    // return value.
    override fun clearEvents()  {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        // If the counter is already zero, the guard throws inside its constructor and the native
        // clear never runs.
        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_clear_events(status ,
                )
            }

            fun makeCallAndHandleError(): Unit  {
                // The block size is whichever is larger: the receiver Long or the bare status.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                // Only the status is decoded; the call's effect is entirely on the native side.
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(status))
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
            }

            return makeCallAndHandleError()
        }
    }

    // AutoCloseable entry point. @Synchronized serializes concurrent close calls on this instance,
    // and a second close finds wasDestroyed already set, so it does nothing further.
    @Synchronized override fun close()  {
        return destroy()
    }

    // Builds a NimbusStringHelper from an optional JSON context. The result comes back as a Long
    // lifted by FfiConverterTypeNimbusStringHelper.
    override fun createStringHelper(context: JSONObject?) : NimbusStringHelper {
        // The guard is taken before the JSON context is lowered, so a destroyed client throws
        // without doing any conversion.
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                // A null context is passed to the optional JSON converter rather than rejected
                // here.
                UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterOptionalTypeJsonObject.lower(context))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_create_string_helper(status ,
                )
            }

            fun makeCallAndHandleError(): NimbusStringHelper  {
                // Input is a Long plus a RustBuffer; output is the status plus a Long handle.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readBuffer = UniffiBufferCursor(status)
                // The status precedes the helper's Long, so it must be read first to position the
                // cursor.
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(readBuffer)
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
                // The Long after the status is lifted into the helper. The guard covers only this
                // call, not later use of the helper.
                return FfiConverterTypeNimbusStringHelper.lift(UniffiFfiSerializerLong.read(readBuffer))
            }

            return makeCallAndHandleError()
        }
    }

    // Same shape as createStringHelper, but lifts a NimbusTargetingHelper: receiver and optional
    // JSON context in, status and a Long out.
    override fun createTargetingHelper(context: JSONObject?) : NimbusTargetingHelper {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        // The slot is held only until the targeting helper has been lifted, and is released before
        // the method returns.
        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                // The context goes through the optional JSON converter, so null is a valid value
                // here.
                UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterOptionalTypeJsonObject.lower(context))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_create_targeting_helper(status ,
                )
            }

            fun makeCallAndHandleError(): NimbusTargetingHelper  {
                // The input side is a Long plus a RustBuffer and the output side is a Long plus
                // the status; the block takes the larger.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readBuffer = UniffiBufferCursor(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(readBuffer)
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
                // The Long that follows the status becomes the targeting helper.
                return FfiConverterTypeNimbusTargetingHelper.lift(UniffiFfiSerializerLong.read(readBuffer))
            }

            return makeCallAndHandleError()
        }
    }

    // Drops the owner's reference. With no calls in flight, the counter goes from 1 to 0 and
    // clean() runs at once. With two calls in flight, it goes from 3 to 2, and the last guard to
    // close runs clean().
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // A null cleanable, as on NoHandle objects, makes this a no-op, but the counter
                // still stays at zero, so later guarded calls throw.
                cleanable?.clean()
            }
        }
    }

    // Asks the native client to write its state to the log. The input is the receiver only, and
    // there is no return value.
    override fun dumpStateToLog()  {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    // The guard's zero check is what stops this logging call from using a released
                    // handle.
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                // The receiver is the single argument written into the block.
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_dump_state_to_log(status ,
                )
            }

            fun makeCallAndHandleError(): Unit  {
                // Receiver Long in, bare status out; the block takes the larger.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(status))
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
            }

            return makeCallAndHandleError()
        }
    }

    // Triggers the native fetch of experiments. Any failure is reported only through the call
    // status checked below.
    override fun fetchExperiments()  {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    // The guard is entered before any network or storage work begins on the native
                    // side.
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                // Only the receiver is written.
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_fetch_experiments(status ,
                )
            }

            fun makeCallAndHandleError(): Unit  {
                // The status alone comes back, so the block only needs room for the larger of the
                // status and one Long.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(status))
                // The fetch result itself is not returned; errors are turned into NimbusException
                // through the error handler.
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
            }

            return makeCallAndHandleError()
        }
    }

    // Returns the currently enrolled experiments, lifted from the RustBuffer that follows the
    // status.
    override fun getActiveExperiments() : List<EnrolledExperiment> {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                // The receiver is the only input.
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_get_active_experiments(status ,
                )
            }

            fun makeCallAndHandleError(): List<EnrolledExperiment>  {
                // The output layout is status plus RustBuffer, compared against a single Long of
                // input.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerRustBuffer.size() + 
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readBuffer = UniffiBufferCursor(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(readBuffer)
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
                // The sequence converter's INSTANCE turns the buffer into
                // List<EnrolledExperiment>.
                return FfiConverterSequenceTypeEnrolledExperiment.INSTANCE.lift(UniffiFfiSerializerRustBuffer.read(readBuffer))
            }

            return makeCallAndHandleError()
        }
    }

    // Returns the experiments available for enrollment, decoded from a RustBuffer after the
    // status.
    override fun getAvailableExperiments() : List<AvailableExperiment> {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                // No arguments beyond the receiver are written.
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_get_available_experiments(status ,
                )
            }

            fun makeCallAndHandleError(): List<AvailableExperiment>  {
                // One Long in; status plus RustBuffer out.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerRustBuffer.size() + 
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readBuffer = UniffiBufferCursor(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(readBuffer)
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
                // The buffer is lifted through
                // FfiConverterSequenceTypeAvailableExperiment.INSTANCE.
                return FfiConverterSequenceTypeAvailableExperiment.INSTANCE.lift(UniffiFfiSerializerRustBuffer.read(readBuffer))
            }

            return makeCallAndHandleError()
        }
    }

    // Returns the branch for experimentSlug, or null. The optional-string converter decodes the
    // absent case from the returned RustBuffer.
    override fun getExperimentBranch(experimentSlug: String) : String? {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    // The zero check runs before the slug is serialized, so a destroyed client
                    // throws before any conversion.
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                // The slug is lowered to a RustBuffer and written after the receiver Long.
                UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterString.lower(experimentSlug))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_get_experiment_branch(status ,
                )
            }

            fun makeCallAndHandleError(): String?  {
                // Both layouts contain a RustBuffer: Long plus RustBuffer in, status plus
                // RustBuffer out.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerRustBuffer.size() + 
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readBuffer = UniffiBufferCursor(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(readBuffer)
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
                // A RustBuffer is read even when the answer is null; the nullability is inside its
                // contents, not in its presence.
                return FfiConverterOptionalString.lift(UniffiFfiSerializerRustBuffer.read(readBuffer))
            }

            return makeCallAndHandleError()
        }
    }

    // Returns the branches defined for experimentSlug as a list decoded from one RustBuffer.
    override fun getExperimentBranches(experimentSlug: String) : List<ExperimentBranch> {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                // The slug follows the receiver, matching the order the native function reads.
                UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterString.lower(experimentSlug))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_get_experiment_branches(status ,
                )
            }

            fun makeCallAndHandleError(): List<ExperimentBranch>  {
                // Long plus RustBuffer in, status plus RustBuffer out.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerRustBuffer.size() + 
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readBuffer = UniffiBufferCursor(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(readBuffer)
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
                // FfiConverterSequenceTypeExperimentBranch.INSTANCE lifts the buffer into the
                // list.
                return FfiConverterSequenceTypeExperimentBranch.INSTANCE.lift(UniffiFfiSerializerRustBuffer.read(readBuffer))
            }

            return makeCallAndHandleError()
        }
    }

    // Returns the experiment participation flag. It travels as one byte after the status and is
    // lifted by FfiConverterBoolean.
    override fun getExperimentParticipation() : Boolean {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                // Only the receiver is sent.
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_get_experiment_participation(status ,
                )
            }

            fun makeCallAndHandleError(): Boolean  {
                // The output is the status plus one byte, compared against a single Long of input.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerByte.size() + 
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readBuffer = UniffiBufferCursor(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(readBuffer)
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
                // The byte is read only after the status check, so it is never lifted from a
                // failed call.
                return FfiConverterBoolean.lift(UniffiFfiSerializerByte.read(readBuffer))
            }

            return makeCallAndHandleError()
        }
    }

    // Returns the feature configuration variables for featureId as an optional string, or null.
    override fun getFeatureConfigVariables(featureId: String) : String? {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                // featureId is lowered to a RustBuffer after the receiver.
                UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterString.lower(featureId))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_get_feature_config_variables(status ,
                )
            }

            fun makeCallAndHandleError(): String?  {
                // Long plus RustBuffer in, status plus RustBuffer out.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerRustBuffer.size() + 
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readBuffer = UniffiBufferCursor(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(readBuffer)
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
                // The same optional-string converter as getExperimentBranch decodes the null case.
                return FfiConverterOptionalString.lift(UniffiFfiSerializerRustBuffer.read(readBuffer))
            }

            return makeCallAndHandleError()
        }
    }

    // Returns the stored previous pref states for experimentSlug, or null. The nullable list is
    // decoded from one RustBuffer.
    override fun getPreviousGeckoPrefStates(experimentSlug: String) : List<PreviousGeckoPrefState>? {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                // The slug is the only argument after the receiver.
                UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterString.lower(experimentSlug))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_get_previous_gecko_pref_states(status ,
                )
            }

            fun makeCallAndHandleError(): List<PreviousGeckoPrefState>?  {
                // Long plus RustBuffer in, status plus RustBuffer out.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerRustBuffer.size() + 
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readBuffer = UniffiBufferCursor(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(readBuffer)
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
                // The optional-sequence converter returns either null or a list of
                // PreviousGeckoPrefState.
                return FfiConverterOptionalSequenceTypePreviousGeckoPrefState.lift(UniffiFfiSerializerRustBuffer.read(readBuffer))
            }

            return makeCallAndHandleError()
        }
    }

    // Returns the rollout participation flag, which comes back as one byte after the status.
    override fun getRolloutParticipation() : Boolean {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                // The receiver is the only input.
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_get_rollout_participation(status ,
                )
            }

            fun makeCallAndHandleError(): Boolean  {
                // One Long in; status plus one byte out.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerByte.size() + 
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readBuffer = UniffiBufferCursor(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(readBuffer)
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
                // FfiConverterBoolean turns the byte into a Boolean.
                return FfiConverterBoolean.lift(UniffiFfiSerializerByte.read(readBuffer))
            }

            return makeCallAndHandleError()
        }
    }

    // Runs native initialization for this client. The input is the receiver only, and there is no
    // return value.
    override fun initialize()  {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    // Initialization is refused on a destroyed client in the same way as any other
                    // guarded call.
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                // Only the receiver is written.
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_initialize(status ,
                )
            }

            fun makeCallAndHandleError(): Unit  {
                // The larger of one Long and the status sizes the block.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(status))
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
            }

            return makeCallAndHandleError()
        }
    }

    // Returns whether fetching is enabled, decoded from one byte after the status.
    override fun isFetchEnabled() : Boolean {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                // The receiver is the sole argument.
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_is_fetch_enabled(status ,
                )
            }

            fun makeCallAndHandleError(): Boolean  {
                // One Long in; status plus one byte out.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerByte.size() + 
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readBuffer = UniffiBufferCursor(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(readBuffer)
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
                // The byte is lifted to a Boolean only after the status has been checked.
                return FfiConverterBoolean.lift(UniffiFfiSerializerByte.read(readBuffer))
            }

            return makeCallAndHandleError()
        }
    }

    // Forces enrollment of experimentSlug into branch and returns the change events. Both
    // arguments are strings, so swapping their write order would still serialize but would pass
    // each value in the other's slot.
    override fun optInWithBranch(experimentSlug: String, branch: String) : List<EnrollmentChangeEvent> {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    // The guard is taken before either string is lowered.
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterString.lower(experimentSlug))
                // The branch is written after the slug.
                UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterString.lower(branch))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_opt_in_with_branch(status ,
                )
            }

            fun makeCallAndHandleError(): List<EnrollmentChangeEvent>  {
                // Long plus two RustBuffers in; status plus one RustBuffer out.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerRustBuffer.size() + 
                    UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerRustBuffer.size() + 
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readBuffer = UniffiBufferCursor(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(readBuffer)
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
                // The change events are lifted with the same converter as applyPendingExperiments.
                return FfiConverterSequenceTypeEnrollmentChangeEvent.INSTANCE.lift(UniffiFfiSerializerRustBuffer.read(readBuffer))
            }

            return makeCallAndHandleError()
        }
    }

    // Opts out of experimentSlug and returns the resulting enrollment change events.
    override fun optOut(experimentSlug: String) : List<EnrollmentChangeEvent> {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                // The slug follows the receiver Long.
                UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterString.lower(experimentSlug))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_opt_out(status ,
                )
            }

            fun makeCallAndHandleError(): List<EnrollmentChangeEvent>  {
                // Long plus RustBuffer in, status plus RustBuffer out.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerRustBuffer.size() + 
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readBuffer = UniffiBufferCursor(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(readBuffer)
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
                // The buffer is decoded into List<EnrollmentChangeEvent>.
                return FfiConverterSequenceTypeEnrollmentChangeEvent.INSTANCE.lift(UniffiFfiSerializerRustBuffer.read(readBuffer))
            }

            return makeCallAndHandleError()
        }
    }

    // Runs the block while holding a call slot, so the native handle cannot be freed meanwhile.
    internal fun <R> preventHandleFree(block: () -> R): R {
        // The same guard as the forwarded methods, applied here to an arbitrary block rather than
        // to a native call.
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        // The block's result is passed through. If the client is already destroyed, the guard
        // throws before block runs, and the slot is released even if block throws.
        return UniffiCallCounterGuard(this.callCounter).use { block() }
    }

    // Records count occurrences of eventId. The argument order is receiver, then the event id as a
    // RustBuffer, then count as a Long.
    override fun recordEvent(eventId: String, count: Long)  {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    // This count is the guard's local snapshot of the counter, confined to the
                    // init block. It does not affect the count parameter that makeCall writes
                    // below.
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterString.lower(eventId))
                // Here count is recordEvent's parameter, not the guard's snapshot.
                UniffiFfiSerializerLong.write(buffer, FfiConverterLong.lower(count))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_record_event(status ,
                )
            }

            fun makeCallAndHandleError(): Unit  {
                // Input is Long + RustBuffer + Long; output is the status only.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerRustBuffer.size() + 
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(status))
                // Only the status is decoded; there is no return value.
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
            }

            return makeCallAndHandleError()
        }
    }

    // Records an exposure for featureId with an optional slug. Unlike most methods, the status
    // goes to UniffiNullRustCallStatusErrorHandler rather than NimbusException.ErrorHandler.
    override fun recordFeatureExposure(featureId: String, slug: String?)  {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                // featureId is required and goes through the plain string converter.
                UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterString.lower(featureId))
                // A null slug is lowered through the optional-string converter.
                UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterOptionalString.lower(slug))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_record_feature_exposure(status ,
                )
            }

            fun makeCallAndHandleError(): Unit  {
                // Long plus two RustBuffers in; status only out.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerRustBuffer.size() + 
                    UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(status))
                // The value of uniffiCheckCallStatus is returned directly as this Unit function's
                // result.
                return uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, readStatus)
            }

            return makeCallAndHandleError()
        }
    }

    // Records a malformed configuration for featureId and partId. As with recordFeatureExposure,
    // the status is checked with UniffiNullRustCallStatusErrorHandler.
    override fun recordMalformedFeatureConfig(featureId: String, partId: String)  {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                // featureId is written before partId; both are plain strings.
                UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterString.lower(featureId))
                UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterString.lower(partId))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_record_malformed_feature_config(status ,
                )
            }

            fun makeCallAndHandleError(): Unit  {
                // Long plus two RustBuffers in; status only out.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerRustBuffer.size() + 
                    UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(status))
                // The error handler here differs from the NimbusException one used by most other
                // methods.
                return uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, readStatus)
            }

            return makeCallAndHandleError()
        }
    }

    // Records an event with eventId, secondsAgo and count, written in that order after the
    // receiver.
    override fun recordPastEvent(eventId: String, secondsAgo: Long, count: Long)  {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    // As in recordEvent, this count is local to the guard's loop and leaves the
                    // method's count parameter untouched.
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterString.lower(eventId))
                // secondsAgo precedes count. Both are Longs, so swapping them would still
                // serialize without error but would put the values in the wrong slots.
                UniffiFfiSerializerLong.write(buffer, FfiConverterLong.lower(secondsAgo))
                UniffiFfiSerializerLong.write(buffer, FfiConverterLong.lower(count))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_record_past_event(status ,
                )
            }

            fun makeCallAndHandleError(): Unit  {
                // Four input slots (Long, RustBuffer, Long, Long) against the status alone.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerRustBuffer.size() + 
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(status))
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
            }

            return makeCallAndHandleError()
        }
    }

    // Registers the given previous pref states with the native client; nothing is returned.
    override fun registerPreviousGeckoPrefStates(geckoPrefStates: List<GeckoPrefState>)  {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                // The whole list is lowered into a single RustBuffer by the sequence converter's
                // INSTANCE.
                UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterSequenceTypeGeckoPrefState.INSTANCE.lower(geckoPrefStates))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_register_previous_gecko_pref_states(status ,
                )
            }

            fun makeCallAndHandleError(): Unit  {
                // Long plus one RustBuffer in; status only out.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(status))
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
            }

            return makeCallAndHandleError()
        }
    }

    // Resets enrollments on the native side. The input is the receiver only, and there is no
    // return value.
    override fun resetEnrollments()  {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                // Only the receiver is written.
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_reset_enrollments(status ,
                )
            }

            fun makeCallAndHandleError(): Unit  {
                // The larger of one Long and the status sizes the block.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(status))
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
            }

            return makeCallAndHandleError()
        }
    }

    // Resets telemetry identifiers and returns the enrollment change events this produces.
    override fun resetTelemetryIdentifiers() : List<EnrollmentChangeEvent> {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                // The receiver is the only argument.
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_reset_telemetry_identifiers(status ,
                )
            }

            fun makeCallAndHandleError(): List<EnrollmentChangeEvent>  {
                // One Long in; status plus RustBuffer out.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerRustBuffer.size() + 
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readBuffer = UniffiBufferCursor(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(readBuffer)
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
                // The change events are decoded with the shared sequence converter.
                return FfiConverterSequenceTypeEnrollmentChangeEvent.INSTANCE.lift(UniffiFfiSerializerRustBuffer.read(readBuffer))
            }

            return makeCallAndHandleError()
        }
    }

    // Turns experiment participation on or off and returns the enrollment change events that
    // result.
    override fun setExperimentParticipation(enabled: Boolean) : List<EnrollmentChangeEvent> {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                // The Boolean is lowered to a single byte.
                UniffiFfiSerializerByte.write(buffer, FfiConverterBoolean.lower(enabled))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_set_experiment_participation(status ,
                )
            }

            fun makeCallAndHandleError(): List<EnrollmentChangeEvent>  {
                // Long plus one byte in; status plus RustBuffer out.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerByte.size(),
                    UniffiFfiSerializerRustBuffer.size() + 
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readBuffer = UniffiBufferCursor(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(readBuffer)
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
                // The events list follows the status in the block.
                return FfiConverterSequenceTypeEnrollmentChangeEvent.INSTANCE.lift(UniffiFfiSerializerRustBuffer.read(readBuffer))
            }

            return makeCallAndHandleError()
        }
    }

    // Hands a payload string to the native client; nothing is returned beyond the status check.
    override fun setExperimentsLocally(payload: String)  {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                // The payload is lowered into one RustBuffer after the receiver.
                UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterString.lower(payload))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_set_experiments_locally(status ,
                )
            }

            fun makeCallAndHandleError(): Unit  {
                // Long plus RustBuffer in; status only out.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(status))
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
            }

            return makeCallAndHandleError()
        }
    }

    // Enables or disables fetching. The backticked parameter name is an ordinary identifier.
    override fun setFetchEnabled(`configurationEnabled`: Boolean)  {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                // The flag is sent as one byte.
                UniffiFfiSerializerByte.write(buffer, FfiConverterBoolean.lower(`configurationEnabled`))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_set_fetch_enabled(status ,
                )
            }

            fun makeCallAndHandleError(): Unit  {
                // Long plus one byte in; status only out.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerByte.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(status))
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
            }

            return makeCallAndHandleError()
        }
    }

    // Sets rollout participation and returns the enrollment change events that result.
    override fun setRolloutParticipation(rolloutParticipation: Boolean) : List<EnrollmentChangeEvent> {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                // The flag is lowered to one byte after the receiver.
                UniffiFfiSerializerByte.write(buffer, FfiConverterBoolean.lower(rolloutParticipation))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_set_rollout_participation(status ,
                )
            }

            fun makeCallAndHandleError(): List<EnrollmentChangeEvent>  {
                // Long plus one byte in; status plus RustBuffer out.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerByte.size(),
                    UniffiFfiSerializerRustBuffer.size() + 
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readBuffer = UniffiBufferCursor(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(readBuffer)
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
                return FfiConverterSequenceTypeEnrollmentChangeEvent.INSTANCE.lift(UniffiFfiSerializerRustBuffer.read(readBuffer))
            }

            return makeCallAndHandleError()
        }
    }

    // Unenrolls for one gecko pref with the given reason and returns the change events. The pref
    // state is written before the reason.
    override fun unenrollForGeckoPref(geckoPref: GeckoPrefState, reason: PrefUnenrollReason) : List<EnrollmentChangeEvent> {
        class UniffiCallCounterGuard(private val counter: AtomicLong): AutoCloseable {
            init {
                while (true) {
                    val count = counter.get()
                    if (count == 0.toLong()) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " object has already been destroyed")
                    }
                    if (count == Long.MAX_VALUE) {
                        throw IllegalStateException(this@NimbusClient.javaClass.simpleName + " call counter would overflow")
                    }
                    if (counter.compareAndSet(count, count + 1L)) {
                        break
                    }
                }
            }
            override fun close() {
                if (counter.decrementAndGet() == 0.toLong()) {
                    cleanable?.clean()
                }
            }
        }

        UniffiCallCounterGuard(this.callCounter).use {
            fun makeCall(status: Memory) {

                val buffer = UniffiBufferCursor(status)
                UniffiFfiSerializerLong.write(buffer, FfiConverterTypeNimbusClient.lower(this))
                // Both the pref state and the reason travel as RustBuffers.
                UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterTypeGeckoPrefState.lower(geckoPref))
                UniffiFfiSerializerRustBuffer.write(buffer, FfiConverterTypePrefUnenrollReason.lower(reason))
                UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_unenroll_for_gecko_pref(status ,
                )
            }

            fun makeCallAndHandleError(): List<EnrollmentChangeEvent>  {
                // Long plus two RustBuffers in; status plus one RustBuffer out.
                val status = Memory(maxOf(
                    UniffiFfiSerializerLong.size() + 
                    UniffiFfiSerializerRustBuffer.size() + 
                    UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerRustBuffer.size() + 
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())

                makeCall(status)
                val readBuffer = UniffiBufferCursor(status)
                val readStatus = UniffiFfiSerializerUniffiRustCallStatus.read(readBuffer)
                uniffiCheckCallStatus(NimbusException.ErrorHandler, readStatus)
                // The returned events are decoded exactly as in the other enrollment-changing
                // methods.
                return FfiConverterSequenceTypeEnrollmentChangeEvent.INSTANCE.lift(UniffiFfiSerializerRustBuffer.read(readBuffer))
            }

            return makeCallAndHandleError()
        }
    }


    // Passes the current handle to the native clone function and returns the handle that function
    // writes back. It takes no call slot from callCounter.
    fun uniffiCloneHandle(): Long {
        // A NoHandle object has no native object to pass on.
        if (this.handle == 0.toLong()) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        // The same eight bytes serve as the input handle and, after the call, the output handle.
        val status = Memory(8L)
        val buffer = UniffiBufferCursor(status)
        UniffiFfiSerializerHandle.write(buffer, this.handle)
        UniffiLib.uniffi_ptr_nimbus_fn_clone_nimbusclient(status,
        )
        val readBuffer = UniffiBufferCursor(status)
        // The result is read from offset zero, where it overlays the input; no call status is
        // decoded here.
        return UniffiFfiSerializerHandle.read(readBuffer)
    }

}
