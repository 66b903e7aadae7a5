// Replacement for Mozilla Android components' lib-state Store (called members only): each dispatched
// action passes the middleware chain, then the reducer makes the next state.
// Dispatch runs on the caller's thread, one action at a time.
package mozilla.components.lib.state

/** A state that a store holds. */
interface State

/** Something that changes a state. */
interface Action

typealias Reducer<S, A> = (S, A) -> S

/** Sees each action before the reducer: may pass it on with next, change it, or drop it. */
typealias Middleware<S, A> = (context: MiddlewareContext<S, A>, next: (A) -> Unit, action: A) -> Unit

/** What a middleware may use. */
interface MiddlewareContext<S : State, A : Action> {
    val state: S

    fun dispatch(action: A)

    val store: Store<S, A>
}

open class Store<S : State, A : Action>(
    initialState: S,
    private val reducer: Reducer<S, A>,
    private val middleware: List<Middleware<S, A>> = emptyList(),
) {
    private val lock = Any()

    @Volatile
    var state: S = initialState
        private set

    fun dispatch(action: A) {
        synchronized(lock) { chain(0, action) }
    }

    private fun chain(index: Int, action: A) {
        if (index == middleware.size) {
            reduce(action)
            return
        }
        val context = object : MiddlewareContext<S, A> {
            override val state: S get() = this@Store.state
            override fun dispatch(action: A) = this@Store.dispatch(action)
            override val store: Store<S, A> get() = this@Store
        }
        middleware[index](context, { next -> chain(index + 1, next) }, action)
    }

    private fun reduce(action: A) {
        state = reducer(state, action)
    }
}
