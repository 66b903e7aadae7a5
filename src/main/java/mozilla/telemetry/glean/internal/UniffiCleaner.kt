/*
 * Lifetimes of the objects that glean_core holds behind handles.
 */
package mozilla.telemetry.glean.internal

import java.lang.ref.Cleaner

interface Disposable {
    fun destroy()
}

/** Marks the constructor that builds an object without a handle (handle 0): it can make no call. */
object NoHandle

/** Marks the constructor that wraps a handle the library has returned. */
object UniffiWithHandle

/** Runs an object's clean action once: when clean() is called, or after the object is unreachable. */
interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): Cleanable

    companion object {
        fun create(): UniffiCleaner {
            val cleaner = Cleaner.create()
            return object : UniffiCleaner {
                override fun register(value: Any, cleanUpTask: Runnable): Cleanable {
                    val cleanable = cleaner.register(value, cleanUpTask)
                    return object : Cleanable {
                        override fun clean() = cleanable.clean()
                    }
                }
            }
        }
    }
}
