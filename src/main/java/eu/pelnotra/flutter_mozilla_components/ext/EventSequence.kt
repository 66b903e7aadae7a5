package eu.pelnotra.flutter_mozilla_components.ext

import java.util.concurrent.atomic.AtomicLong

/** Numbers the state events sent to Dart, so Dart can drop one that arrives after a newer one. */
object EventSequence {
    @JvmField
    val counter = AtomicLong()
}
