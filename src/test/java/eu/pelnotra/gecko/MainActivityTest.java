package eu.pelnotra.gecko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import eu.pelnotra.example.Dart;
import eu.pelnotra.locale_resolver.LocaleResolverPlugin;

import java.util.Arrays;
import java.util.Collections;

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
    public void dartMovesTheTaskToTheBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dart dart = new Dart(activity.getFlutterEngine(), null);
        assertEquals(Collections.emptyList(), dart.call("eu.pelnotra.gecko/activity", Arrays.asList("finish", null)));
        assertEquals(Collections.singletonList(null), dart.call("eu.pelnotra.gecko/activity", Arrays.asList("moveTaskToBack", null)));
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
