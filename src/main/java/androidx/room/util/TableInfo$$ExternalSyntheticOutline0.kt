@file:JvmName("TableInfo\$\$ExternalSyntheticOutline0")

package androidx.room.util

import org.webrtc.GlUtil

/** One hash step: folds a string into the running hash, then multiplies. */
fun hashStep(hash: Int, multiplier: Int, value: String?): Int = (hash + GlUtil.deepHash(value)) * multiplier

/**
 * Hands a result to a callback that takes a kotlin.Result: a `Result.Failure` value arrives as the
 * failure, any other value as the success.
 */
fun deliver(value: Any?, callback: Function1<Result<Any?>, Any?>) {
    callback(Result.success(value))
}
