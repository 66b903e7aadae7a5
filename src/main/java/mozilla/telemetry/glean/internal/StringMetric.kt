package mozilla.telemetry.glean.internal

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A string metric that glean_core holds behind a handle: built from its metric data, or handed out
 * by LabeledString.get for one label. Each call passes the library a clone of the handle; the
 * handle itself is freed by destroy() or once the object is unreachable.
 */
class StringMetric : Disposable, AutoCloseable {
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    constructor(meta: CommonMetricData) : this(UniffiWithHandle, uniffiRustCall { status ->
        UniffiLib.uniffi_glean_core_fn_constructor_stringmetric_new(FfiConverterTypeCommonMetricData.lower(meta), status)
    })

    val handle: Long
    val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed = AtomicBoolean(false)

    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true)) {
            cleanable.clean()
        }
    }

    override fun close() = destroy()

    fun uniffiCloneHandle(): Long {
        check(!wasDestroyed.get()) { "StringMetric object has already been destroyed" }
        return uniffiRustCall { status -> UniffiLib.uniffi_glean_core_fn_clone_stringmetric(handle, status) }
    }

    /** Values longer than the library's limit are cut to it, with an InvalidOverflow error counted. */
    fun set(value: String) = uniffiRustCall { status ->
        UniffiLib.uniffi_glean_core_fn_method_stringmetric_set(uniffiCloneHandle(), FfiConverterString.lower(value), status)
    }

    fun testGetValue(pingName: String? = null): String? = FfiConverterOptionalString.lift(uniffiRustCall { status ->
        UniffiLib.uniffi_glean_core_fn_method_stringmetric_test_get_value(uniffiCloneHandle(), FfiConverterOptionalString.lower(pingName), status)
    })

    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() = uniffiRustCall { status -> UniffiLib.uniffi_glean_core_fn_free_stringmetric(handle, status) }
    }
}
