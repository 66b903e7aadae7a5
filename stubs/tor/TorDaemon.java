// Stand-in for the Tor daemon (host: no Tor network is reached and no circuit is built). It takes
// control connections on this machine's loopback address and writes that address to the file
// CONTROL_PORT_FILE in its data directory, as Tor's ControlPortWriteToFile does. It answers the
// control commands it knows (AUTHENTICATE first, then SETCONF, GETINFO status/bootstrap-phase and the
// signals NEWNYM, HALT and SHUTDOWN) and keeps each command line it got. Halted, it closes its port
// and its connections and reports STATUS_OFF by a broadcast to the app.
package tor;

import android.content.Context;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** One running Tor daemon. */
public final class TorDaemon {
    public static final String ACTION_STATUS = "tor.action.STATUS";
    public static final String EXTRA_STATUS = "tor.extra.STATUS";
    public static final String STATUS_OFF = "OFF";
    /** The file in the data directory that holds "PORT=host:port" of the control port. */
    public static final String CONTROL_PORT_FILE = "control-port";

    private static final List<String> SIGNALS = Arrays.asList("NEWNYM", "HALT", "SHUTDOWN");
    private static volatile TorDaemon current;

    private final Context context;
    private final ServerSocket server;
    private final List<String> commands = new CopyOnWriteArrayList<>();
    private final List<Socket> connections = new CopyOnWriteArrayList<>();

    private TorDaemon(Context context, ServerSocket server) {
        this.context = context;
        this.server = server;
    }

    /** Starts a daemon with its data in dataDirectory. */
    public static TorDaemon start(Context context, File dataDirectory) throws IOException {
        TorDaemon daemon = new TorDaemon(context, new ServerSocket(0, 8, InetAddress.getLoopbackAddress()));
        dataDirectory.mkdirs();
        String address = daemon.server.getInetAddress().getHostAddress() + ":" + daemon.server.getLocalPort();
        Files.write(new File(dataDirectory, CONTROL_PORT_FILE).toPath(),
                ("PORT=" + address + "\n").getBytes(StandardCharsets.UTF_8));
        current = daemon;
        new Thread(daemon::accept, "tor-control").start();
        return daemon;
    }

    /** The daemon started last. */
    public static TorDaemon current() {
        return current;
    }

    /** The command lines received so far, in order. */
    public List<String> commands() {
        return commands;
    }

    public boolean isRunning() {
        return !server.isClosed();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                connections.add(socket);
                new Thread(() -> serve(socket), "tor-control-connection").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket connection = socket;
                BufferedReader input = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
                Writer output = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8)) {
            boolean authenticated = false;
            String line;
            while ((line = input.readLine()) != null) {
                commands.add(line);
                String[] words = line.trim().split(" ", 2);
                String keyword = words[0].toUpperCase();
                String argument = words.length > 1 ? words[1].trim() : "";
                String reply;
                if (keyword.equals("AUTHENTICATE")) {
                    authenticated = true;
                    reply = "250 OK";
                } else if (!authenticated) {
                    reply = "514 Authentication required.";
                } else if (keyword.equals("SETCONF")) {
                    reply = "250 OK";
                } else if (keyword.equals("GETINFO") && argument.equals("status/bootstrap-phase")) {
                    // Nothing to bootstrap here: the daemon is ready as soon as it listens.
                    reply = "250-status/bootstrap-phase=NOTICE BOOTSTRAP PROGRESS=100 TAG=done SUMMARY=\"Done\"\r\n250 OK";
                } else if (keyword.equals("SIGNAL") && SIGNALS.contains(argument)) {
                    reply = "250 OK";
                } else if (keyword.equals("SIGNAL")) {
                    reply = "552 Unrecognized signal code \"" + argument + "\"";
                } else {
                    reply = "510 Unrecognized command \"" + words[0] + "\"";
                }
                output.write(reply + "\r\n");
                output.flush();
                if (reply.startsWith("250") && (argument.equals("HALT") || argument.equals("SHUTDOWN"))) {
                    halt();
                    return;
                }
            }
        } catch (IOException e) {
            // The app closed the connection.
        }
    }

    private void halt() throws IOException {
        server.close();
        for (Socket connection : connections) {
            connection.close();
        }
        context.sendBroadcast(new Intent(ACTION_STATUS).setPackage(context.getPackageName())
                .putExtra(EXTRA_STATUS, STATUS_OFF));
    }
}
