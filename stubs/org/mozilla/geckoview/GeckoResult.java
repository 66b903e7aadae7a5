// Stand-in for GeckoView's GeckoResult (host: the GeckoView engine is not part of this build). A value
// or an error that arrives later; listeners run when it is completed (at once if it already is).
package org.mozilla.geckoview;

import java.util.ArrayList;
import java.util.List;

/** The later outcome of an engine call. */
public class GeckoResult<T> {
    private boolean complete;
    private T value;
    private Throwable exception;
    private final List<Runnable> listeners = new ArrayList<>();

    public GeckoResult() {
    }

    public static <U> GeckoResult<U> fromValue(U value) {
        GeckoResult<U> result = new GeckoResult<>();
        result.complete(value);
        return result;
    }

    public static <U> GeckoResult<U> fromException(Throwable exception) {
        GeckoResult<U> result = new GeckoResult<>();
        result.completeExceptionally(exception);
        return result;
    }

    public synchronized void complete(T value) {
        finish(value, null);
    }

    public synchronized void completeExceptionally(Throwable exception) {
        finish(null, exception);
    }

    private void finish(T value, Throwable exception) {
        if (complete) {
            throw new IllegalStateException("result is already complete");
        }
        this.value = value;
        this.exception = exception;
        complete = true;
        for (Runnable listener : listeners) {
            listener.run();
        }
        listeners.clear();
    }

    private synchronized void whenComplete(Runnable listener) {
        if (complete) {
            listener.run();
        } else {
            listeners.add(listener);
        }
    }

    public <U> GeckoResult<U> then(OnValueListener<T, U> valueListener) {
        return then(valueListener, null);
    }

    /** The result of the listener that runs, or this outcome passed on when no listener takes it. */
    @SuppressWarnings("unchecked")
    public <U> GeckoResult<U> then(OnValueListener<T, U> valueListener, OnExceptionListener<U> exceptionListener) {
        GeckoResult<U> next = new GeckoResult<>();
        whenComplete(() -> {
            try {
                GeckoResult<U> chained;
                if (exception == null) {
                    chained = valueListener != null ? valueListener.onValue(value) : GeckoResult.fromValue((U) value);
                } else {
                    chained = exceptionListener != null ? exceptionListener.onException(exception) : GeckoResult.fromException(exception);
                }
                if (chained == null) {
                    next.complete(null);
                } else {
                    chained.accept(next::complete, next::completeExceptionally);
                }
            } catch (Throwable t) {
                next.completeExceptionally(t);
            }
        });
        return next;
    }

    public GeckoResult<Void> accept(Consumer<T> valueConsumer) {
        return accept(valueConsumer, null);
    }

    public GeckoResult<Void> accept(Consumer<T> valueConsumer, Consumer<Throwable> exceptionConsumer) {
        return then(v -> {
            if (valueConsumer != null) {
                valueConsumer.accept(v);
            }
            return null;
        }, e -> {
            if (exceptionConsumer != null) {
                exceptionConsumer.accept(e);
            }
            return null;
        });
    }

    /** Takes the value of a result. */
    public interface OnValueListener<T, U> {
        GeckoResult<U> onValue(T value) throws Throwable;
    }

    /** Takes the error of a result. */
    public interface OnExceptionListener<V> {
        GeckoResult<V> onException(Throwable exception) throws Throwable;
    }

    /** Takes a value. */
    public interface Consumer<T> {
        void accept(T t);
    }
}
