// Stand-in for libbox's command server (host: libbox, sing-box's native proxy library, is not part
// of this build). It keeps whether it was closed.
package libbox;

/** The server that status and log clients of a sing-box proxy connect to. */
public final class CommandServer {
    private boolean closed;

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
