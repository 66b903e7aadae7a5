/*
 * Checks the ackPendingAlwaysAllows channel of IntentGatekeeperHostApi against the
 * pending_always_allow string set in the "pelnotra_intent_gatekeeper" preferences. Each acked name
 * leaves the set, and an unknown name changes nothing. Acking the last remaining name removes the
 * key rather than leaving an empty set.
 */
package eu.pelnotra.flutter_tor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import eu.pelnotra.example.Dart;
import eu.pelnotra.gecko.MainActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeoIpManagerTest {
    @Test
    public void ackedAlwaysAllowsArePendingNoMore() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dart dart = new Dart(activity.getFlutterEngine(), null);
        String channel = "dev.flutter.pigeon.simple_intent_receiver.IntentGatekeeperHostApi.ackPendingAlwaysAllows";
        SharedPreferences prefs = activity.getSharedPreferences("pelnotra_intent_gatekeeper", Context.MODE_PRIVATE);
        // Seeds three pending names before any call.
        prefs.edit().putStringSet("pending_always_allow", new HashSet<>(Arrays.asList("a", "b", "c"))).apply();

        // Acking a, b and unknown replies [null] and leaves only c; unknown was never pending and
        // is ignored.
        assertEquals(Collections.singletonList(null),
                dart.call(channel, Collections.singletonList(Arrays.asList("a", "b", "unknown"))));
        assertEquals(Collections.singleton("c"), prefs.getStringSet("pending_always_allow", null));
        // The last one removes the key.
        dart.call(channel, Collections.singletonList(Collections.singletonList("c")));
        assertFalse(prefs.contains("pending_always_allow"));
    }
}
