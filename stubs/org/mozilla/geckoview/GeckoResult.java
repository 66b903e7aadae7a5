// Stand-in for GeckoView's GeckoResult (host: the browser engine is not part of this build). Only
// what the app's code names so far.
package org.mozilla.geckoview;

/** The result of an engine call. */
public class GeckoResult<T> {
    /** Takes a value. */
    public interface Consumer<T> {
        void accept(T value);
    }
}
