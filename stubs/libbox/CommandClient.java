// Stand-in for libbox's command client (host: libbox, sing-box's native proxy library, is not part
// of this build). It keeps whether it was disconnected.
package libbox;

/** A client of a command server, through which the app gets the proxy's status and logs. */
public final class CommandClient {
    private boolean connected = true;

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
