/*
 * Runs the flutter_tor channel against a real MainActivity under Robolectric. Before each test,
 * startTor is called with an obfs4 configuration; the test checks the status reply and the control
 * commands that TorDaemon.current() recorded. dartGot matches the events Dart received by prefix,
 * so only their leading text is pinned. The tests cover a new identity and a stop through the
 * control port, a new identity after another controller halted Tor, and a start that fails because
 * the data directory is a file.
 */
package eu.pelnotra.flutter_tor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eu.pelnotra.example.Dart;
import eu.pelnotra.flutter_tor.generated.TorConfiguration;
import eu.pelnotra.flutter_tor.generated.TorStatus;
import eu.pelnotra.flutter_tor.generated.TransportType;
import eu.pelnotra.gecko.MainActivity;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.freehaven.tor.control.TorControlConnection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tor.TorDaemon;

@RunWith(RobolectricTestRunner.class)
public class FlutterTorPluginTest {
    /**
     * Each channel name is this prefix plus the method name.
     */
    private static final String API = "dev.flutter.pigeon.flutter_tor.TorApi.";
    /**
     * LOG and STATUS are prefixes of event text as Dart.events records it, channel name then
     * argument list.
     */
    private static final String LOG = "dev.flutter.pigeon.flutter_tor.TorLogApi.onLogMessage [TorLogMessage(";
    private static final String STATUS = "dev.flutter.pigeon.flutter_tor.TorLogApi.onStatusChanged [";

    private MainActivity activity;
    private Dart dart;
    private TorDaemon tor;

    @Before
    public void startTor() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = new Dart(activity.getFlutterEngine(), null);
        // Traced through the command below: the blank bridge line does not appear in the Bridge
        // setting, and "de, fr" becomes EntryNodes="{de},{fr}" with StrictNodes="1".
        TorConfiguration configuration = new TorConfiguration(TransportType.OBFS4,
                Arrays.asList("obfs4 bridge.invalid:443 CERT", " "), "de, fr", null, true);
        // The reply is a one-element list holding the status.
        Object started = dart.call(API + "startTor", Collections.singletonList(configuration));
        assertEquals(Collections.singletonList(new TorStatus(true, null, 100, null, null)), started);
        // commands() lists what was sent to Tor's control port; the assertion message prints them
        // on failure.
        tor = TorDaemon.current();
        assertTrue(tor.commands().toString(), tor.commands().contains(
                "SETCONF UseBridges=\"1\" Bridge=\"obfs4 bridge.invalid:443 CERT\" EntryNodes=\"{de},{fr}\" StrictNodes=\"1\""));
    }

    private boolean dartGot(String event) {
        for (String got : dart.events()) {
            if (got.startsWith(event)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void newIdentityAndStopGoThroughTorsControlPort() {
        // requestNewIdentity replies [null], sends SIGNAL NEWNYM and reports a NOTICE log event.
        assertEquals(Collections.singletonList(null), dart.call(API + "requestNewIdentity", Collections.emptyList()));
        assertTrue(tor.commands().contains("SIGNAL NEWNYM"));
        assertTrue(dart.events().toString(), dartGot(LOG + "\"NOTICE\", \"Requested new Tor identity\""));

        long began = System.currentTimeMillis();
        assertEquals(Collections.singletonList(null), dart.call(API + "stopTor", Collections.emptyList()));
        // Tor's STATUS_OFF ended the wait, well before its 10 s limit.
        assertTrue(System.currentTimeMillis() - began < 5000);
        // After stopTor the daemon is down, and Dart got both the stopped status and a NOTICE.
        assertFalse(tor.isRunning());
        assertTrue(dartGot(STATUS + "TorStatus(false, null, 0, null, null)]"));
        assertTrue(dartGot(LOG + "\"NOTICE\", \"Tor stopped\""));
    }

    @Test
    public void newIdentityAfterTorEndedIsLoggedAsAnError() throws Exception {
        // Tor halts on a signal from another controller.
        String address = new String(Files.readAllBytes(new File(activity.getFilesDir(), "tor/" + TorDaemon.CONTROL_PORT_FILE).toPath())).trim();
        TorControlConnection other = new TorControlConnection(new Socket(
                address.substring(5, address.lastIndexOf(':')), Integer.parseInt(address.substring(address.lastIndexOf(':') + 1))));
        // A daemon reader thread, so it cannot keep the test JVM running.
        other.launchThread(true);
        other.authenticate(new byte[0]);
        // HALT stops Tor at once; settle gives the resulting status event time to arrive.
        other.shutdownTor("HALT");
        Dart.settle(300);
        assertTrue(dartGot(STATUS + "TorStatus(false, null, 0, null, null)]"));

        // The call still replies [null]; the failure shows only as an ERR log event.
        assertEquals(Collections.singletonList(null), dart.call(API + "requestNewIdentity", Collections.emptyList()));
        assertTrue(dart.events().toString(), dartGot(LOG + "\"ERR\", \"Failed to request new identity: "));
    }

    @Test
    public void aStartThatFailsAnswersDartWithItsError() throws Exception {
        // Stops the Tor started before the test, so the start below is a fresh one.
        dart.call(API + "stopTor", Collections.emptyList());
        File data = new File(activity.getFilesDir(), "tor");
        // The Kotlin helper removes the data directory together with its contents.
        kotlin.io.FilesKt.deleteRecursively(data);
        // Tor cannot write its control port's address where its data directory should be.
        assertTrue(data.createNewFile());
        List<?> reply = (List<?>) dart.call(API + "startTor", Collections.singletonList(new TorConfiguration(TransportType.NONE, null, null, null, null)));
        // An error reply is a three-element list; its first element, the code, here ends with
        // "Exception".
        assertEquals(3, reply.size());
        assertTrue(reply.get(0).toString(), ((String) reply.get(0)).endsWith("Exception"));
    }
}
