package eu.pelnotra.flutter_tor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GeoIpManagerTest {
    @Test
    public void ackedAlwaysAllowsArePendingNoMore() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("pelnotra_intent_gatekeeper", 0);
        prefs.edit().putStringSet("pending_always_allow", new HashSet<>(Arrays.asList("a", "b", "c"))).apply();
        GeoIpManager gatekeeper = new GeoIpManager(context, 3);

        gatekeeper.ackPendingAlwaysAllows(Arrays.asList("a", "b", "unknown"));
        assertEquals(Collections.singleton("c"), prefs.getStringSet("pending_always_allow", null));
        // The last one removes the key.
        gatekeeper.ackPendingAlwaysAllows(Collections.singletonList("c"));
        assertFalse(prefs.contains("pending_always_allow"));
    }
}
