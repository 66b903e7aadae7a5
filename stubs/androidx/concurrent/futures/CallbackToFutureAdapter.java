// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter (the served jar keeps the
// completer's cancellation future out of reach) (an AAR that Maven Central does not serve): called members only.
package androidx.concurrent.futures;

import com.google.common.util.concurrent.ListenableFuture;

public final class CallbackToFutureAdapter {
    /** Attaches a completer to a callback. */
    public interface Resolver<T> {
        Object attachCompleter(Completer<T> completer) throws Exception;
    }

    /** Completes the adapted future. */
    public static final class Completer<T> {
        public ListenableFuture<Void> cancellationFuture;
    }
}
