// Replacement for Mozilla Android components' ObserverRegistry (called members only).
package mozilla.components.support.base.observer

import java.util.concurrent.CopyOnWriteArrayList

/** Keeps observers and calls each of them. */
open class ObserverRegistry<T> : Observable<T> {
    private val observers = CopyOnWriteArrayList<T>()

    override fun register(observer: T) {
        observers.addIfAbsent(observer)
    }

    override fun unregister(observer: T) {
        observers.remove(observer)
    }

    override fun notifyObservers(block: T.() -> Unit) {
        observers.forEach { it.block() }
    }
}
