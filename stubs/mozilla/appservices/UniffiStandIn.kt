/*
 * Stand-in plumbing shared by the app-services native-library stand-ins (the UniffiLib objects in
 * stubs/mozilla/appservices/): native memory for RustBuffers, kept until it is freed; a table of
 * object handles; and the call frame. A call's memory holds its arguments in 8-byte slots, in
 * parameter order (a RustBuffer takes 3: capacity, len, data address); after the call it holds,
 * from offset 0, the status (a code slot, then the 3-slot error buffer) and then the value.
 */
package mozilla.appservices

import com.sun.jna.Memory
import com.sun.jna.Pointer

class UniffiStandIn {
    private val memories = HashMap<Long, Memory>()
    private val handles = HashMap<Long, Any>()
    private var lastHandle = 0L

    /** rustbuffer_alloc: the size in slot 0; answers the buffer, its len set to its capacity. */
    @Synchronized
    fun rustBufferAlloc(frame: Pointer) {
        val size = frame.getLong(0)
        val memory = Memory(maxOf(size, 1L))
        memories[Pointer.nativeValue(memory)] = memory
        frame.setLong(8, size)
        frame.setLong(16, Pointer.nativeValue(memory))
    }

    /** rustbuffer_free: the buffer in slots 0 to 2. */
    @Synchronized
    fun rustBufferFree(frame: Pointer) {
        memories.remove(frame.getLong(16))
    }

    /** A new handle, never 0, to the object. */
    @Synchronized
    fun insert(value: Any): Long {
        handles[++lastHandle] = value
        return lastHandle
    }

    @Synchronized
    fun get(handle: Long): Any = handles[handle] ?: throw IllegalStateException("no object has handle $handle")

    /** The object behind a handle that the call takes over (a lowered object): the handle is dropped. */
    @Synchronized
    fun take(handle: Long): Any = get(handle).also { handles.remove(handle) }

    /** clone: another handle, in slot 0, to the object of the handle in slot 0. */
    fun clone(frame: Pointer) = frame.setLong(0, insert(get(frame.getLong(0))))

    @Synchronized
    fun free(frame: Pointer) {
        handles.remove(frame.getLong(0))
    }

    /**
     * Runs a call: [body] reads the arguments and answers the value (a Long, a Boolean, the three
     * slots of a RustBuffer, or Unit). A failure is written as [error] gives it: the status code
     * (1 for the call's error type, 2 for an internal failure) and the error buffer's slots.
     */
    fun call(frame: Pointer, error: (Throwable) -> Pair<Int, LongArray>, body: () -> Any) {
        val value = try {
            body()
        } catch (e: Exception) {
            val (code, buffer) = error(e)
            frame.setByte(0, code.toByte())
            write(frame, 8, buffer)
            return
        }
        frame.setByte(0, 0)
        write(frame, 8, LongArray(3))
        when (value) {
            is Long -> frame.setLong(32, value)
            is Boolean -> frame.setByte(32, if (value) 1 else 0)
            is LongArray -> write(frame, 32, value)
        }
    }

    private fun write(frame: Pointer, offset: Long, slots: LongArray) =
        slots.forEachIndexed { i, slot -> frame.setLong(offset + 8L * i, slot) }
}
