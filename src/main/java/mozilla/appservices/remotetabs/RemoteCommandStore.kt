/*
 * Wraps a native remote-command store reached through a Long handle, with calls to add, remove and
 * list commands and to mark a pending command as sent. Every method call runs inside
 * preventHandleFree, which bumps a call counter so the native object cannot be freed mid-call.
 * Inside it, the call writes the handle and lowered arguments into one native Memory block,
 * invokes the native function, then reads a call status and the result from the start of that same
 * block. The counter starts at 1 for the owner's reference; destroy or close drops that reference
 * once, and whichever decrement reaches zero runs the cleaner that frees the native object.
 */
package mozilla.appservices.remotetabs

import com.sun.jna.Memory

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class RemoteCommandStore :
    Disposable,
    AutoCloseable,
    RemoteCommandStoreInterface {
    /**
     * A value of 0 marks an object built with NoHandle; the clean action and uniffiCloneHandle
     * both test for it.
     */
    val handle: Long

    /**
     * Makes sure the owner's reference in callCounter is released at most once, so a second close
     * or destroy does nothing.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * One count for the owner plus one per running call, e.g. one call in flight gives 2; destroy
     * then makes it 1 and the call's finally makes it 0, so the free waits until the call ends.
     */
    private val callCounter = AtomicLong(1)

    /**
     * The registered action is what cleanable.clean() runs once the counter reaches zero.
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    // This constructor can be used to instantiate a fake object. Only used for tests. Any
    // attempt to actually use an object constructed this way will fail as there is no
    // connected Rust object.
    constructor(noHandle: NoHandle) {
        this.handle = 0
        this.cleanable = null
    }

    /**
     * Null only for NoHandle objects, which makes the ?.clean() calls in destroy and
     * preventHandleFree do nothing for them.
     */
    val cleanable: UniffiCleaner.Cleanable?

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    class UniffiCleanAction(
        private val handle: Long,
    ) : Runnable {
        // Holds only the handle, not the wrapper, so it can still free the native object once the
        // wrapper is no longer reachable.
        override fun run() {
            if (handle == 0.toLong()) {
                // Fake object created with `NoHandle`, don't try to free.
                return
            }
            // Eight bytes fit the single Long handle that the native free function reads.
            val memory = Memory(8L)
            UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
            UniffiLib.uniffi_ptr_tabs_fn_free_remotecommandstore(memory)
        }
    }

    /**
     * Returns a second handle to the same native object, read back from the same 8 bytes after the
     * native clone call; a NoHandle object has nothing to clone and throws.
     */
    fun uniffiCloneHandle(): Long {
        if (handle == 0.toLong()) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        val memory = Memory(8L)
        UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
        UniffiLib.uniffi_ptr_tabs_fn_clone_remotecommandstore(memory)
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(memory))
    }

    @Throws(TabsApiException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun addRemoteCommand(
        deviceId: String,
        command: RemoteCommand,
    ): kotlin.Boolean =
        FfiConverterBoolean.lift(
            preventHandleFree {
                // The arguments are written first; the call status and the return value
                // are then read back from the same memory.
                val memory =
                    Memory(
                        maxOf(
                            UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() +
                                UniffiFfiSerializerRustBuffer.size(),
                            UniffiFfiSerializerByte.size() + UniffiFfiSerializerUniffiRustCallStatus.size(),
                        ).toLong(),
                    )
                // The order handle, deviceId, command must match the order in which the native
                // function reads its arguments from the block.
                val argCursor = UniffiBufferCursor(memory)
                UniffiFfiSerializerLong.write(argCursor, FfiConverterTypeRemoteCommandStore.lower(this))
                UniffiFfiSerializerRustBuffer.write(argCursor, FfiConverterString.lower(deviceId))
                UniffiFfiSerializerRustBuffer.write(argCursor, FfiConverterTypeRemoteCommand.lower(command))
                UniffiLib.uniffi_ptr_tabs_fn_method_remotecommandstore_add_remote_command(memory)
                val returnCursor = UniffiBufferCursor(memory)
                // The status comes first; uniffiCheckCallStatus turns an error status into a
                // TabsApiException through ErrorHandler before the result byte is read.
                val callStatus = UniffiFfiSerializerUniffiRustCallStatus.read(returnCursor)
                uniffiCheckCallStatus(TabsApiException.ErrorHandler, callStatus)
                // This byte becomes the block's result, and FfiConverterBoolean.lift turns it into
                // the returned Boolean.
                UniffiFfiSerializerByte.read(returnCursor)
            },
        )

    @Throws(TabsApiException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun addRemoteCommandAt(
        deviceId: String,
        command: RemoteCommand,
        timestamp: kotlin.Long,
    ): kotlin.Boolean =
        FfiConverterBoolean.lift(
            preventHandleFree {
                // Same layout as addRemoteCommand with one more Long on the argument side for the
                // timestamp, while the return side is unchanged.
                val memory =
                    Memory(
                        maxOf(
                            UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() +
                                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerLong.size(),
                            UniffiFfiSerializerByte.size() + UniffiFfiSerializerUniffiRustCallStatus.size(),
                        ).toLong(),
                    )
                val argCursor = UniffiBufferCursor(memory)
                UniffiFfiSerializerLong.write(argCursor, FfiConverterTypeRemoteCommandStore.lower(this))
                UniffiFfiSerializerRustBuffer.write(argCursor, FfiConverterString.lower(deviceId))
                UniffiFfiSerializerRustBuffer.write(argCursor, FfiConverterTypeRemoteCommand.lower(command))
                // The timestamp goes after the two buffers, so it is the last argument the native
                // side reads.
                UniffiFfiSerializerLong.write(argCursor, FfiConverterLong.lower(timestamp))
                UniffiLib.uniffi_ptr_tabs_fn_method_remotecommandstore_add_remote_command_at(memory)
                val returnCursor = UniffiBufferCursor(memory)
                val callStatus = UniffiFfiSerializerUniffiRustCallStatus.read(returnCursor)
                uniffiCheckCallStatus(TabsApiException.ErrorHandler, callStatus)
                UniffiFfiSerializerByte.read(returnCursor)
            },
        )

    /**
     * Lets use {} or other AutoCloseable handling release the owner's reference through destroy.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * If a call is running when this is called, the decrement here leaves the counter above zero,
     * and that call's finally block performs the clean.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement cancels out the increment from the constructor and should
            // allow the value to go to zero and therefore trigger the cleanup.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    @Throws(TabsApiException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun getUnsentCommands(): kotlin.collections.List<PendingCommand> =
        FfiConverterSequenceTypePendingCommand.INSTANCE.lift(
            preventHandleFree {
                // The handle is the only argument; the return side holds a call status followed by
                // a RustBuffer, which FfiConverterSequenceTypePendingCommand lifts into the list.
                val memory =
                    Memory(
                        maxOf(
                            UniffiFfiSerializerLong.size(),
                            UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size(),
                        ).toLong(),
                    )
                // With a single argument, the cursor is created inline rather than kept in a
                // variable.
                UniffiFfiSerializerLong.write(
                    UniffiBufferCursor(memory),
                    FfiConverterTypeRemoteCommandStore.lower(this),
                )
                UniffiLib.uniffi_ptr_tabs_fn_method_remotecommandstore_get_unsent_commands(memory)
                val returnCursor = UniffiBufferCursor(memory)
                val callStatus = UniffiFfiSerializerUniffiRustCallStatus.read(returnCursor)
                uniffiCheckCallStatus(TabsApiException.ErrorHandler, callStatus)
                UniffiFfiSerializerRustBuffer.read(returnCursor)
            },
        )

    /**
     * A count of 0 means the object was already destroyed and its handle released, so the call is
     * refused. The MAX_VALUE check stops c + 1 from wrapping to a negative count. If two threads
     * both read 1, one compare-and-set moves the count to 2, and the other fails, re-reads 2 and
     * sets 3.
     */
    internal inline fun <R> preventHandleFree(block: () -> R): R {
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
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely run the block without the handle being freed concurrently.
        try {
            // The finally block below runs even when the block throws, such as a TabsApiException
            // from the status check, so a failed call never keeps a reference.
            return block()
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    companion object

    @Throws(TabsApiException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun removeRemoteCommand(
        deviceId: String,
        command: RemoteCommand,
    ): kotlin.Boolean =
        FfiConverterBoolean.lift(
            preventHandleFree {
                // Same argument and return layout as addRemoteCommand, calling the native remove
                // function instead.
                val memory =
                    Memory(
                        maxOf(
                            UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() +
                                UniffiFfiSerializerRustBuffer.size(),
                            UniffiFfiSerializerByte.size() + UniffiFfiSerializerUniffiRustCallStatus.size(),
                        ).toLong(),
                    )
                val argCursor = UniffiBufferCursor(memory)
                UniffiFfiSerializerLong.write(argCursor, FfiConverterTypeRemoteCommandStore.lower(this))
                UniffiFfiSerializerRustBuffer.write(argCursor, FfiConverterString.lower(deviceId))
                UniffiFfiSerializerRustBuffer.write(argCursor, FfiConverterTypeRemoteCommand.lower(command))
                UniffiLib.uniffi_ptr_tabs_fn_method_remotecommandstore_remove_remote_command(memory)
                val returnCursor = UniffiBufferCursor(memory)
                val callStatus = UniffiFfiSerializerUniffiRustCallStatus.read(returnCursor)
                uniffiCheckCallStatus(TabsApiException.ErrorHandler, callStatus)
                UniffiFfiSerializerByte.read(returnCursor)
            },
        )

    @Throws(TabsApiException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun setPendingCommandSent(command: PendingCommand): kotlin.Boolean =
        FfiConverterBoolean.lift(
            preventHandleFree {
                // The arguments are just the handle and one RustBuffer holding the lowered
                // PendingCommand; the return side is a call status followed by one byte, as in the
                // other Boolean methods.
                val memory =
                    Memory(
                        maxOf(
                            UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                            UniffiFfiSerializerByte.size() + UniffiFfiSerializerUniffiRustCallStatus.size(),
                        ).toLong(),
                    )
                val argCursor = UniffiBufferCursor(memory)
                UniffiFfiSerializerLong.write(argCursor, FfiConverterTypeRemoteCommandStore.lower(this))
                UniffiFfiSerializerRustBuffer.write(argCursor, FfiConverterTypePendingCommand.lower(command))
                UniffiLib.uniffi_ptr_tabs_fn_method_remotecommandstore_set_pending_command_sent(memory)
                val returnCursor = UniffiBufferCursor(memory)
                val callStatus = UniffiFfiSerializerUniffiRustCallStatus.read(returnCursor)
                uniffiCheckCallStatus(TabsApiException.ErrorHandler, callStatus)
                UniffiFfiSerializerByte.read(returnCursor)
            },
        )
}
