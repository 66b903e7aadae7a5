/*
 * Checks that the file picker's result wrapper passes success, error and not-implemented answers
 * from a worker thread to the main looper, and that each reaches Dart intact in variants 0, 1 and
 * 2. It also checks that a null error code, or a null inner result, throws at once on the calling
 * thread.
 */
package com.mr.flutter.plugin.filepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import eu.pelnotra.example.Dart;
import eu.pelnotra.gecko.MainActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.systemchannels.RestorationChannel$1;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MethodResultWrapperTest {
    /**
     * Answers each call on a picker channel from a worker thread, as the picker does once the user
     * has chosen, through a wrapper of the given variant; returns what reaches Dart.
     */
    private static List<Object> pick(int classId) {
        // Each run builds a new engine, so the channel handler from one variant does not carry
        // over to the next.
        FlutterEngine engine = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine();
        new MethodChannel(engine.getDartExecutor(), "picker").setMethodCallHandler((call, result) -> {
            // The engine's result is wrapped in the variant under test, and all three answers
            // below go through the wrapper.
            MethodResultWrapper wrapper = new MethodResultWrapper((RestorationChannel$1) result, classId);
            Thread worker = new Thread(() -> {
                if (call.method.equals("pick")) {
                    wrapper.success(call.arguments);
                } else if (call.method.equals("fail")) {
                    wrapper.error("unknown_path", "No file", null);
                } else {
                    wrapper.notImplemented();
                }
            });
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // The answer waits on the main looper; the worker did not hand it on itself.
            assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        });
        Dart dart = new Dart(engine, null);
        List<Object> replies = new ArrayList<>();
        // Replies line up with the methods. pick returns a list holding its arguments, fail
        // returns the code, message and null details, and other returns an empty list for not
        // implemented.
        for (String method : new String[] {"pick", "fail", "other"}) {
            replies.add(dart.call("picker", Arrays.asList(method, "/files/a.pdf")));
        }
        return replies;
    }

    @Test
    public void resultsReachDartThroughTheMainLooperInEveryVariant() {
        List<Object> expected = Arrays.asList(Collections.singletonList("/files/a.pdf"),
                Arrays.asList("unknown_path", "No file", null), Collections.emptyList());
        // The same three replies are expected from each variant.
        for (int classId : new int[] {0, 1, 2}) {
            assertEquals(expected, pick(classId));
        }
    }

    @Test
    public void nullErrorCodeAndNullResultFailOnTheCallingThread() {
        assertThrows(NullPointerException.class, () -> new MethodResultWrapper(null, 0).error(null, "message", null));
        assertThrows(NullPointerException.class, () -> new MethodResultWrapper(null, 1).notImplemented());
        // Idling runs anything the failed calls had posted, and the test passes only if none of it
        // throws on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
