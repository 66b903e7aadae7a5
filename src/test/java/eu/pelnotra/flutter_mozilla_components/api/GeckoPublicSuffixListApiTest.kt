/*
 * Checks that the public suffix list API returns a domain's public suffix plus one label, null for
 * a name that is only a suffix, and an error list for a name that is not a domain.
 */
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.example.Dart
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPublicSuffixListApi
import io.flutter.embedding.engine.FlutterEngine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GeckoPublicSuffixListApiTest {
    @Test
    fun aDomainGivesItsPublicSuffixPlusOneAndABareSuffixNull() {
        val engine = FlutterEngine(RuntimeEnvironment.getApplication())
        val dart = Dart(engine, null)
        GeckoPublicSuffixListApi.setUp(engine.dartExecutor.binaryMessenger,
            GeckoPublicSuffixListApiImpl(ProfileContext(RuntimeEnvironment.getApplication(), "work")))
        val channel = "dev.flutter.pigeon.flutter_mozilla_components.GeckoPublicSuffixListApi.getPublicSuffixPlusOne"

        // co.uk is the suffix, so one more label gives bbc.co.uk and www is dropped.
        assertEquals(listOf("bbc.co.uk"), dart.call(channel, listOf("www.bbc.co.uk")))
        // Suffixes that registries hand out privately count too.
        assertEquals(listOf("pages.github.io"), dart.call(channel, listOf("docs.pages.github.io")))
        // co.uk has no label before its suffix, so there is nothing to return.
        assertEquals(listOf(null), dart.call(channel, listOf("co.uk")))
        // A name that is no domain comes back as an error list.
        assertEquals("IllegalArgumentException", (dart.call(channel, listOf("not a domain")) as List<*>)[0])
    }
}
