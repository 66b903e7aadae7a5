package eu.pelnotra.flutter_tor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import eu.pelnotra.example.Dart;
import eu.pelnotra.flutter_mozilla_components.pigeons.FlutterError;
import eu.pelnotra.flutter_mozilla_components.pigeons.ResultValues;
import eu.pelnotra.flutter_tor.generated.TorLogApiReply;
import eu.pelnotra.flutter_tor.generated.TorLogMessage;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MessageCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TorLogApiReplyTest {
    private static final String CHANNEL = "dev.flutter.pigeon.flutter_tor.TorLogApi.onLogMessage";

    @Test
    public void dartsAnswerReachesTheCallbackAsItsPluginsResult() {
        DartExecutor messenger = new FlutterEngine(RuntimeEnvironment.getApplication()).getDartExecutor();
        MessageCodec<Object> codec = Dart.codecFor(CHANNEL);
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, CHANNEL, codec);
        List<Object> results = new ArrayList<>();
        TorLogMessage log = new TorLogMessage("NOTICE", "Tor started", 7);

        // No Dart side listens yet.
        channel.send(Collections.singletonList(log), new TorLogApiReply(results::add, CHANNEL, 0));
        List<Object> received = new ArrayList<>();
        messenger.getDartSide().setMessageHandler(CHANNEL, (message, reply) -> {
            received.add(codec.decodeMessage(message));
            reply.reply(codec.encodeMessage(received.size() == 1 ? Collections.emptyList()
                    : Arrays.asList("busy", "Dart is busy", null)));
        });
        for (int classId : new int[] {1, 0, 2, 3}) {
            channel.send(Collections.singletonList(log), new TorLogApiReply(results::add, CHANNEL, classId));
        }

        assertEquals(Collections.singletonList(log), received.get(0));
        FlutterError channelError = (FlutterError) ResultValues.exceptionOf(results.get(0));
        assertEquals(eu.pelnotra.flutter_tor.generated.FlutterError.class, channelError.getClass());
        assertEquals("channel-error", channelError.code);
        assertEquals("Unable to establish connection on channel: '" + CHANNEL + "'.", channelError.message);
        assertSame(Unit.INSTANCE, ResultValues.valueOf(results.get(1)));
        Class<?>[] errors = {eu.pelnotra.flutter_tor.generated.FlutterError.class,
            eu.pelnotra.simple_intent_receiver.pigeons.FlutterError.class,
            eu.pelnotra.speech_to_text_dialog.pigeons.FlutterError.class};
        for (int i = 0; i < errors.length; i++) {
            FlutterError error = (FlutterError) ResultValues.exceptionOf(results.get(2 + i));
            assertEquals(errors[i], error.getClass());
            assertEquals("busy", error.code);
            assertEquals("Dart is busy", error.message);
        }
    }
}
