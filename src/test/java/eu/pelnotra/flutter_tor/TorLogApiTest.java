/*
 * Exercises the three outcomes a TorLogApi call can report to its callback, collected in call
 * order in results. With nothing listening, onStatusChanged reports a channel-error naming the
 * channel. A handler on the executor's Dart side that answers with a three-element error list
 * yields a FlutterError with that code and message. Once the Dart helper listens, onStatusChanged
 * succeeds with Unit and the event is recorded. ResultValues unwraps each Kotlin result into its
 * error or its value.
 */
package eu.pelnotra.flutter_tor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import eu.pelnotra.example.Dart;
import eu.pelnotra.flutter_mozilla_components.pigeons.ResultValues;
import eu.pelnotra.flutter_tor.generated.FlutterError;
import eu.pelnotra.flutter_tor.generated.TorLogApi;
import eu.pelnotra.flutter_tor.generated.TorLogMessage;
import eu.pelnotra.flutter_tor.generated.TorStatus;
import eu.pelnotra.gecko.MainActivity;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TorLogApiTest {
    private static final String ON_LOG_MESSAGE = "dev.flutter.pigeon.flutter_tor.TorLogApi.onLogMessage";

    @Test
    public void dartsAnswerReachesTheCallback() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor messenger = activity.getFlutterEngine().getDartExecutor();
        TorLogApi api = new TorLogApi(messenger);
        List<Object> results = new ArrayList<>();
        // No Dart side listens yet.
        api.onStatusChanged(new TorStatus(true, 9050L, 5, "a,b", "de"), result -> results.add(result));
        // Replies with the encoded error form [code, message, details], using the codec
        // Dart.codecFor gives for this channel.
        messenger.getDartSide().setMessageHandler(ON_LOG_MESSAGE, (message, reply) -> reply.reply(Dart.codecFor(ON_LOG_MESSAGE)
                .encodeMessage(Arrays.asList("busy", "Dart is busy", null))));
        api.onLogMessage(new TorLogMessage("NOTICE", "x", 1), result -> results.add(result));
        // Created only now, so it listens for the last call alone.
        Dart dart = new Dart(activity.getFlutterEngine(), null);
        api.onStatusChanged(new TorStatus(false, null, 0, null, null), result -> results.add(result));

        FlutterError channelError = (FlutterError) ResultValues.exceptionOf(results.get(0));
        assertEquals("channel-error", channelError.code);
        assertTrue(channelError.message.contains("TorLogApi.onStatusChanged"));
        FlutterError dartError = (FlutterError) ResultValues.exceptionOf(results.get(1));
        assertEquals("busy", dartError.code);
        assertEquals("Dart is busy", dartError.message);
        assertSame(Unit.INSTANCE, ResultValues.valueOf(results.get(2)));
        // Only the last status change reaches the helper's event list; the first went out before
        // any listener existed.
        assertEquals(Arrays.asList("dev.flutter.pigeon.flutter_tor.TorLogApi.onStatusChanged [TorStatus(false, null, 0, null, null)]"), dart.events());
    }
}
