// Stand-in for libbox's box service (host: libbox, sing-box's native proxy library, is not part of
// this build; no proxy runs). It keeps whether it was closed.
package libbox;

/** A running sing-box proxy. */
public final class BoxService {
    private boolean closed;

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
