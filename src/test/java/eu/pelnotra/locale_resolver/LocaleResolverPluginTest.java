/*
 * Checks that the locale resolver channel answers with the device locale. Each resolve call builds
 * a fresh MainActivity under Robolectric and sends a call on the channel through Dart with an
 * empty argument list.
 */
package eu.pelnotra.locale_resolver;

import static org.junit.Assert.assertEquals;

import eu.pelnotra.example.Dart;
import eu.pelnotra.gecko.MainActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocaleResolverPluginTest {
    private static final String RESOLVE = "dev.flutter.pigeon.locale_resolver.LocaleResolver.resolve";

    private static Object resolve() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return new Dart(activity.getFlutterEngine(), null).call(RESOLVE, Collections.emptyList());
    }

    @Test
    public void answersTheDeviceLocale() {
        // Qualifiers set before resolve reach the activity built inside it, so de-rAT comes back
        // as the tag de-AT.
        RuntimeEnvironment.setQualifiers("de-rAT");
        assertEquals(Collections.singletonList("de-AT"), resolve());
        RuntimeEnvironment.setQualifiers("fr-rCA");
        assertEquals(Collections.singletonList("fr-CA"), resolve());
    }
}
