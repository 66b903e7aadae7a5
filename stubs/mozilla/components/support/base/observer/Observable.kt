// Replacement for Mozilla Android components' Observable (called members only).
package mozilla.components.support.base.observer

/** Something that observers register with and that tells them of events. */
interface Observable<T> {
    fun register(observer: T)

    fun unregister(observer: T)

    fun notifyObservers(block: T.() -> Unit)
}
