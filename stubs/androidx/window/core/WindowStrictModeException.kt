// Stand-in under AndroidX's name for Mozilla Android components' add-on manager exception (the
// shrunk build merged the two): a failed add-on listing, with its cause.
package androidx.window.core

class WindowStrictModeException(cause: Throwable) : Exception(cause)
