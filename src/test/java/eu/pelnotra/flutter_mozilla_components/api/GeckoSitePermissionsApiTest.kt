/*
 * Drives the site-permissions channel as the Dart side would: GeckoSitePermissionsApiImpl is bound
 * to the test engine's messenger, and each test sends encoded calls through Dart and checks the
 * decoded reply list. One test rebuilds the components midway to see which records survive.
 */
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.example.Dart
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSitePermissionsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.SitePermissions
import io.flutter.embedding.engine.FlutterEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GeckoSitePermissionsApiTest {
    private val engine = FlutterEngine(RuntimeEnvironment.getApplication())
    private val dart = Dart(engine, null)

    /**
     * JUnit makes one instance per test, so every test gets its own engine, components and channel
     * binding.
     */
    init {
        setUpComponents(engine)
        GeckoSitePermissionsApi.setUp(engine.dartExecutor.binaryMessenger, GeckoSitePermissionsApiImpl())
    }

    @After
    fun tearDown() = GlobalComponents.tearDown()

    /**
     * Returns Dart's reply list: one null for a void success, one element for a result, or an
     * error list whose first element is the exception's name.
     */
    private fun call(method: String, vararg args: Any?) =
        dart.call("dev.flutter.pigeon.flutter_mozilla_components.GeckoSitePermissionsApi.$method", args.toList()) as List<*>

    private fun permissions(origin: String, camera: Long, savedAt: Long = 0) =
        SitePermissions(origin, 0, 1, -1, camera, -1, 1, 0, 1, savedAt)

    /**
     * Returns null when the origin has no record; with true it reads only the records that were
     * set with true.
     */
    private fun get(origin: String, persisted: Boolean = false) = call("getSitePermissions", origin, persisted).single() as SitePermissions?

    @Test
    fun permissionsAreSavedReadUpdatedAndDeletedPerSite() {
        assertEquals(listOf(null), call("setSitePermissions", permissions("https://a.example", 1), false))
        assertEquals(listOf(null), call("setSitePermissions", permissions("https://b.example", -1), false))
        val a = get("https://a.example")!!
        // The saved time comes from the implementation, so the expected record takes it from the
        // stored one before the field lists are compared.
        assertEquals(permissions("https://a.example", 1, a.savedAt).toList(), a.toList())
        assertEquals(-1L, get("https://b.example")!!.camera)

        // A second set updates the record; it keeps the time it was first saved.
        call("setSitePermissions", permissions("https://a.example", -1, 5), false)
        assertEquals(permissions("https://a.example", -1, a.savedAt).toList(), get("https://a.example")!!.toList())

        assertEquals(listOf(null), call("deleteSitePermissions", "https://a.example", false))
        assertNull(get("https://a.example"))
        // Deleting an origin that has no record still succeeds with the same void reply.
        assertEquals(listOf(null), call("deleteSitePermissions", "https://unknown.example", false))
    }

    @Test
    fun savedPermissionsOutliveTheComponentsButPrivateOnesStayOutOfTheDatabase() {
        call("setSitePermissions", permissions("https://a.example", 1), false)
        call("setSitePermissions", permissions("https://p.example", 1), true)
        assertEquals(1L, get("https://p.example", true)!!.camera)
        assertNull(get("https://p.example"))

        // Rebuilding the components brings back a.example, which was set with false, but not
        // p.example, which was set with true.
        GlobalComponents.tearDown()
        setUpComponents(engine)
        assertEquals(1L, get("https://a.example")!!.camera)
        assertNull(get("https://p.example", true))
    }

    @Test
    fun anUnknownStatusIsAnError() {
        // A camera value of 7 fails with NoSuchElementException, and the failed call leaves no
        // record behind.
        val error = call("setSitePermissions", permissions("https://a.example", 7), false)
        assertEquals("NoSuchElementException", error[0])
        assertNull(get("https://a.example"))
    }
}
