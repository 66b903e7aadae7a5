/*
 * Starts MainActivity under Robolectric and checks it from the plugin side and from Dart.
 * LocaleResolverPlugin must be registered on its engine. IntentHost.getInitialIntent hands over
 * the launching intent once. The "eu.pelnotra.gecko/activity" channel moves the task to the back.
 */
package eu.pelnotra.gecko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import eu.pelnotra.example.Dart;
import eu.pelnotra.locale_resolver.LocaleResolverPlugin;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsAndRegistersThePlugins() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getFlutterEngine().getPlugins().has(LocaleResolverPlugin.class));
    }

    @Test
    public void dartTakesTheIntentThatStartedTheAppOnce() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        Dart dart = new Dart(activity.getFlutterEngine(), null);
        String channel = "dev.flutter.pigeon.simple_intent_receiver.IntentHost.getInitialIntent";
        // A plain VIEW intent with data but no type or text comes back with those two keys null.
        Map<String, String> taken = new HashMap<>();
        taken.put("action", Intent.ACTION_VIEW);
        taken.put("data", "https://example.org/a");
        taken.put("type", null);
        taken.put("text", null);
        assertEquals(Collections.singletonList(taken), dart.call(channel, null));
        // The second call gets [null]: the first call already took the intent.
        assertEquals(Collections.singletonList(null), dart.call(channel, null));
    }

    @Test
    public void dartMovesTheTaskToTheBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dart dart = new Dart(activity.getFlutterEngine(), null);
        // Messages are [method, argument]; "finish" gets an empty reply, unlike the [null] that
        // moveTaskToBack gets.
        assertEquals(Collections.emptyList(), dart.call("eu.pelnotra.gecko/activity", Arrays.asList("finish", null)));
        assertEquals(Collections.singletonList(null), dart.call("eu.pelnotra.gecko/activity", Arrays.asList("moveTaskToBack", null)));
        // The shadow records that moveTaskToBack was called on the activity.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
