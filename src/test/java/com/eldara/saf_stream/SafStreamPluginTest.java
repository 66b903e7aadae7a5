/*
 * Runs the saf_stream plugin inside a real Flutter engine under Robolectric. A readFile call is
 * sent with dart.call. Its reply names an event channel for the session, and listening on that
 * channel yields the file's bytes as chunks ending in a null event. A listener on the engine's
 * Dart side records every incoming message per channel, and listen reads the events from there.
 * The tests cover a file URI read from offset zero, a content URI read from a later offset, and a
 * missing file answered with an error.
 */
package com.eldara.saf_stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import eu.pelnotra.example.Dart;
import eu.pelnotra.gecko.MainActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SafStreamPluginTest {
    private FlutterEngine engine;
    private Dart dart;
    /** What reached Dart on each event channel, decoded; null is the end of the stream. */
    private final Map<String, List<Object>> received = new HashMap<>();

    @Before
    public void start() {
        engine = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine();
        dart = new Dart(engine, null);
        // Every message sent towards Dart is decoded with the standard codec and appended under
        // its channel, then answered with null.
        engine.getDartExecutor().getDartSide().setListener((channel, message, reply) -> {
            received.computeIfAbsent(channel, c -> new ArrayList<>()).add(StandardMessageCodec.INSTANCE.decodeMessage(message));
            reply.reply(null);
        });
    }

    private Object readFile(String uri, int bufferSize, long start, String session) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("uri", uri);
        arguments.put("bufferSize", bufferSize);
        arguments.put("start", start);
        arguments.put("session", session);
        // On success the reply is a one-element list holding the event channel name,
        // saf_stream/readFile/ followed by the session. On failure its first element is an error
        // code.
        return dart.call("saf_stream", Arrays.asList("readFile", arguments));
    }

    /** Listens on the channel until the stream ends; returns the chunks. */
    private List<byte[]> listen(String channel) throws InterruptedException {
        // A successful listen is answered with a list holding a single null; the events follow
        // separately.
        assertEquals(Collections.singletonList(null), dart.call(channel, Arrays.asList("listen", null)));
        List<Object> events = received.computeIfAbsent(channel, c -> new ArrayList<>());
        long deadline = System.currentTimeMillis() + 10_000;
        // Loops until the last recorded event is the null that ends the stream, giving up after
        // ten seconds. Idling the main looper delivers posted messages, and the sleep gives other
        // threads time to run.
        while ((events.isEmpty() || events.get(events.size() - 1) != null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        List<byte[]> chunks = new ArrayList<>();
        // Every event but the final null is a list whose first element is the chunk.
        for (Object event : events.subList(0, events.size() - 1)) {
            chunks.add((byte[]) ((List<?>) event).get(0));
        }
        assertNull(events.get(events.size() - 1));
        return chunks;
    }

    private static byte[] bytes(int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // Since 7 and 256 are coprime, the pattern repeats only every 256 bytes, so a dropped
            // or reordered chunk changes the joined bytes unless the shift is a multiple of 256.
            bytes[i] = (byte) (i * 7);
        }
        return bytes;
    }

    private static void assertChunks(byte[] expected, int bufferSize, List<byte[]> chunks) {
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (byte[] chunk : chunks) {
            // Every chunk must be non-empty and no larger than bufferSize, and the chunks joined
            // in order must equal the expected bytes.
            assertTrue(chunk.length > 0 && chunk.length <= bufferSize);
            joined.write(chunk, 0, chunk.length);
        }
        assertArrayEquals(expected, joined.toByteArray());
    }

    @Test
    public void readsFilesInChunksFromTheStartOffset() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "large.bin");
        byte[] large = bytes(10_000);
        Files.write(file.toPath(), large);
        assertEquals(Collections.singletonList("saf_stream/readFile/a"), readFile(Uri.fromFile(file).toString(), 4096, 0, "a"));
        List<byte[]> chunks = listen("saf_stream/readFile/a");
        // Three is the fewest possible: ceil(10000 / 4096) = 3.
        assertEquals(3, chunks.size());
        assertChunks(large, 4096, chunks);

        // A document that the Storage Access Framework hands out as a content URI.
        Uri document = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Asmall.txt");
        byte[] small = bytes(100);
        // Robolectric's content resolver shadow returns these bytes when the URI is opened.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(document, new ByteArrayInputStream(small));
        assertEquals(Collections.singletonList("saf_stream/readFile/b"), readFile(document.toString(), 32, 30, "b"));
        // Starting at offset 30 of 100 bytes leaves 70, which is at least three chunks of at most
        // 32.
        assertChunks(Arrays.copyOfRange(small, 30, 100), 32, listen("saf_stream/readFile/b"));
    }

    @Test
    public void aFileThatCannotBeOpenedAnswersAnError() {
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.bin");
        // The file is never written, so opening it fails. The reply is an error list whose message
        // names the file.
        List<?> reply = (List<?>) readFile(Uri.fromFile(missing).toString(), 16, 0, "c");
        assertEquals("PluginError", reply.get(0));
        assertTrue(((String) reply.get(1)).contains("missing.bin"));
    }
}
