@file:JvmName("ResultValues")

package eu.pelnotra.flutter_mozilla_components.pigeons

// Java code cannot unbox a kotlin.Result that it gets as an Object; these read it for Java.

/** The success value of a boxed kotlin.Result, or null for a failure. */
fun valueOf(result: Any?): Any? = (result as Result<*>).getOrNull()

/** The exception of a failed boxed kotlin.Result, or null for a success. */
fun exceptionOf(result: Any?): Throwable? = (result as Result<*>).exceptionOrNull()
