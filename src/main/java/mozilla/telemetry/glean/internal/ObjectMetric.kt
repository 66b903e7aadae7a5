/*
 * Wraps an object metric in the native Glean core, reached through a Long handle. It takes a value
 * as a string, can record a schema error, and returns its value through a JSON-value converter for
 * tests. Each method goes through callWithHandle, which counts running calls with an atomic
 * counter, so that destroy or close frees the native object only after the last of them has
 * finished. The cleaner registered at construction does the freeing, and NoHandle instances skip
 * it.
 */
package mozilla.telemetry.glean.internal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class ObjectMetric: Disposable, AutoCloseable, ObjectMetricInterface {

    /**
     * Lowers meta for the native constructor and checks the status before the tagged constructor
     * registers clean-up for the returned handle.
     */
    constructor(`meta`: CommonMetricData) :
        this(UniffiWithHandle, 
    
    kotlin.run {
        val status = UniffiRustCallStatus()
        val newHandle = UniffiLib.uniffi_glean_core_fn_constructor_objectmetric_new(FfiConverterTypeCommonMetricData.lower(`meta`), status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        newHandle
    }
    
    )

    /**
     * Gives a wrapper with handle 0 and a null cleanable. Clean-up returns early for it, and any
     * metric call fails when the handle is cloned.
     */
    constructor(noHandle: NoHandle) {
        this.handle = 0L
        this.cleanable = null
    }

    internal constructor(withHandleTag: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable =
            UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = AtomicBoolean(false)
    /**
     * One count belongs to the wrapper until destroy, and one more to each call in progress. At 0
     * the handle has been handed to clean and further calls throw.
     */
    private val callCounter = AtomicLong(1L)

    /**
     * The Long.MAX_VALUE check runs before the increment, so the counter never wraps to a negative
     * value that would look like a live object.
     */
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // Each call works on a cloned handle, and the increment is reversed in the finally
            // block even when cloning or the block throws.
            return block(uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    override fun destroy() {
        // compareAndSet on the flag makes destroy act only once, so a second destroy or close
        // leaves the count unchanged.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * Is the cleaner's action. Capturing just the handle, not the wrapper, lets the wrapper become
     * unreachable before the native object is freed.
     */
    internal class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0L) {
                // Fake object created with `NoHandle`, don't try to free.
                return;
            }
            val uniffiRustCallStatus = UniffiRustCallStatus()
            UniffiLib.uniffi_glean_core_fn_free_objectmetric(handle, uniffiRustCallStatus)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, uniffiRustCallStatus)
        }
    }

    /**
     * Refuses NoHandle wrappers before the FFI call, then asks the native side for a new handle to
     * the same metric.
     */
    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        val status = UniffiRustCallStatus()
        val clonedHandle = UniffiLib.uniffi_glean_core_fn_clone_objectmetric(handle, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clonedHandle
    }

    
    /**
     * Sends only the handle. No value crosses the FFI for this call.
     */
    override fun `recordSchemaError`()
        = 
    callWithHandle {
        
        val _status = UniffiRustCallStatus()
        UniffiLib.uniffi_glean_core_fn_method_objectmetric_record_schema_error(
                    
                    it, _status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    }
    

    
    /**
     * The string is lowered with FfiConverterString and passed as is, with no parsing or
     * validation here.
     */
    override fun `setString`(`value`: kotlin.String)
        = 
    callWithHandle {
        
        val _status = UniffiRustCallStatus()
        UniffiLib.uniffi_glean_core_fn_method_objectmetric_set_string(
                    
                    it, FfiConverterString.lower(`value`),_status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    }
    

    
    override fun `testGetNumRecordedErrors`(`errorType`: `ErrorType`): kotlin.Int
        = 
    FfiConverterInt.lift(
    callWithHandle {
        
        val _status = UniffiRustCallStatus()
        val result = UniffiLib.uniffi_glean_core_fn_method_objectmetric_test_get_num_recorded_errors(
                    
                    it, FfiConverterTypeErrorType.lower(`errorType`),_status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
        result
    }
    )
    

    
    /**
     * Returns the stored value lifted with the JSON-value converter into a Kotlin String, or null
     * if nothing is stored for that ping. A null pingName is sent as an absent optional.
     */
    override fun `testGetValue`(`pingName`: kotlin.String?): kotlin.String?
        = 
    FfiConverterOptionalTypeJsonValue.lift(
    callWithHandle {
        
        val _status = UniffiRustCallStatus()
        val result = UniffiLib.uniffi_glean_core_fn_method_objectmetric_test_get_value(
                    
                    it, FfiConverterOptionalString.lower(`pingName`),_status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
        result
    }
    )
    

    companion object
}
