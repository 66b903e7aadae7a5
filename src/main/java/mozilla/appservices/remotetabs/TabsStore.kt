/*
 * Wraps a Rust-side tabs store, reached through a numeric handle. Each method writes its arguments
 * into a native scratch buffer, calls a native entry point, then reads a call status and any
 * return value back from that same buffer. Every method runs inside preventHandleFree, which
 * counts active calls in callCounter so the handle cannot be freed during a call. The counter
 * starts at one for the object itself. Destroy or close drops that reference, and whichever
 * decrement reaches zero runs the clean action that frees the Rust handle.
 */
package mozilla.appservices.remotetabs

import com.sun.jna.Memory
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class TabsStore : Disposable, AutoCloseable, TabsStoreInterface {
    /**
     * Zero marks an object built without a Rust-side handle; any other value came from the native
     * constructor or from a clone.
     */
    val handle: Long
    /**
     * Null only for NoHandle objects; otherwise it runs UniffiCleanAction either when callCounter
     * reaches zero or through the cleaner it was registered with.
     */
    val cleanable: UniffiCleaner.Cleanable?
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at one, which is the object's own reference; each call in progress adds one, and zero
     * means the handle has been freed.
     */
    private val callCounter = AtomicLong(1)
    companion object {}

    // Arguments are written at the start of the buffer; after the call the same
    // buffer holds the call status followed by the return value.
    constructor(`dbPath`: kotlin.String) : this(UniffiWithHandle, kotlin.run {
        // The buffer must fit whichever is larger: the string argument as a RustBuffer, or the
        // status followed by the returned Long handle.
        val memory = Memory(maxOf(UniffiFfiSerializerRustBuffer.size(),
            UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
        UniffiFfiSerializerRustBuffer.write(UniffiBufferCursor(memory), FfiConverterString.lower(`dbPath`))
        UniffiLib.uniffi_ptr_tabs_fn_constructor_tabsstore_new(memory)
        val cursor = UniffiBufferCursor(memory)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
        // The handle is read only after the status passes this check, from the cursor position
        // just past the status.
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        // This handle goes to the UniffiWithHandle constructor, which registers it for cleanup.
        UniffiFfiSerializerLong.read(cursor)
    })

    /**
     * Builds an object with no native side: handle 0 and no cleanable, so nothing is ever freed,
     * and uniffiCloneHandle rejects it.
     */
    constructor(noHandle: NoHandle) {
        this.handle = 0L
        this.cleanable = null
    }

    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // The clean action holds only the handle and not this object, so registering it does not
        // keep the object reachable.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    class UniffiCleanAction(
        private val handle: Long
    ) : Runnable {
        override fun run() {
            // Handle 0 matches the NoHandle constructor; any other handle is written into one
            // 8-byte slot and passed to the native free function.
            if (handle == 0L) {
                // Fake pointer, there's nothing to do here
                return
            }
            val memory = Memory(8)
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerHandle.write(cursor, handle)
            UniffiLib.uniffi_ptr_tabs_fn_free_tabsstore(memory)
        }
    }

    /**
     * Asks the Rust side for a new handle to the same object.
     */
    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        val memory = Memory(8)
        val cursor = UniffiBufferCursor(memory)
        UniffiFfiSerializerHandle.write(cursor, handle)
        UniffiLib.uniffi_ptr_tabs_fn_clone_tabsstore(memory)
        // The native call overwrites the slot with the new handle, so a fresh cursor rereads it
        // from offset 0.
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(memory))
    }

    override fun `bridgedEngine`(): TabsBridgedEngine {
        // The returned Long is lifted into a TabsBridgedEngine only after preventHandleFree has
        // released its counter reference.
        return FfiConverterTypeTabsBridgedEngine.lift(
            preventHandleFree {
                val memory = Memory(maxOf(UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
                UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeTabsStore.lower(this))
                UniffiLib.uniffi_ptr_tabs_fn_method_tabsstore_bridged_engine(memory)
                val cursor = UniffiBufferCursor(memory)
                val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                UniffiFfiSerializerLong.read(cursor)
            }
        )
    }


    override fun `closeConnection`() {
        preventHandleFree {
            val memory = Memory(maxOf(UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeTabsStore.lower(this))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsstore_close_connection(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }


    override fun `getAll`(): List<ClientRemoteTabs> {
        // The result comes back as a RustBuffer after the status and is converted to a list
        // outside the guarded block.
        return FfiConverterSequenceTypeClientRemoteTabs.INSTANCE.lift(
            preventHandleFree {
                val memory = Memory(maxOf(UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
                UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeTabsStore.lower(this))
                UniffiLib.uniffi_ptr_tabs_fn_method_tabsstore_get_all(memory)
                val cursor = UniffiBufferCursor(memory)
                val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                UniffiFfiSerializerRustBuffer.read(cursor)
            }
        )
    }


    override fun `newRemoteCommandStore`(): RemoteCommandStore {
        return FfiConverterTypeRemoteCommandStore.lift(
            preventHandleFree {
                val memory = Memory(maxOf(UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
                UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeTabsStore.lower(this))
                UniffiLib.uniffi_ptr_tabs_fn_method_tabsstore_new_remote_command_store(memory)
                val cursor = UniffiBufferCursor(memory)
                val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                UniffiFfiSerializerLong.read(cursor)
            }
        )
    }


    override fun `registerWithSyncManager`() {
        preventHandleFree {
            val memory = Memory(maxOf(UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeTabsStore.lower(this))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsstore_register_with_sync_manager(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }


    override fun `setLocalTabs`(`remoteTabs`: List<RemoteTabRecord>) {
        preventHandleFree {
            // A single cursor writes both arguments, so the lowered self handle takes the first
            // slot and the tabs RustBuffer follows it; the status is then read from offset 0.
            val memory = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsStore.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterSequenceTypeRemoteTabRecord.INSTANCE.lower(`remoteTabs`))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsstore_set_local_tabs(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }


    override fun `setLocalTabsInfo`(`info`: LocalTabsInfo) {
        preventHandleFree {
            val memory = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsStore.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterTypeLocalTabsInfo.lower(`info`))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsstore_set_local_tabs_info(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }


    /**
     * Keeps the handle from being freed while [block] runs, by holding a
     * reference in the call counter for the duration of the call.
     */
    internal inline fun <R> preventHandleFree(block: () -> R): R {
        // Compare-and-set loop that retries if another thread changed the counter between get and
        // set, and refuses to start once the counter is 0 or at Long.MAX_VALUE.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))

        try {
            return block()
        } finally {
            // This decrements the call counter.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable?.clean()
            }
        }
    }

    override fun destroy() {
        // Call decrement and destroy on itself if zero
        if (this.wasDestroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0L) {
            this.cleanable?.clean()
        }
    }

    @Synchronized
    override fun close() {
        // Because of wasDestroyed, a second close does nothing.
        this.destroy()
    }

}
