package eu.pelnotra.gecko;

import static org.junit.Assert.assertTrue;

import eu.pelnotra.locale_resolver.LocaleResolverPlugin;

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
}
