/*
 * Drives the push channel the way Dart would, over a real FlutterEngine with the Dart helper
 * listening for events. setUp assigns GlobalComponents.pushEvents, then builds the global
 * components for a profile, then registers GeckoPushApi on the same messenger. call sends one
 * message to a GeckoPushApi method and returns the reply as text from Dart.describe.
 * installDistributor makes the package manager answer the UnifiedPush register intent with one
 * package, and idle runs the work posted to the main looper. tearDown closes any push instance and
 * tears the globals down so the next test starts fresh.
 */
package eu.pelnotra.flutter_mozilla_components.push

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import androidx.work.`ListenableFutureKt$$ExternalSyntheticLambda4`
import eu.pelnotra.example.Dart
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPushApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPushEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_tor.ProxyImpl
import io.flutter.embedding.engine.FlutterEngine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import mozilla.components.support.base.log.Log
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.ixravio.unifiedpush.AutoPushSubscription
import org.ixravio.unifiedpush.SubscriptionScopeFlow
import org.unifiedpush.android.connector.UnifiedPush

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app = RuntimeEnvironment.getApplication()
    private val engine = FlutterEngine(app)
    private val dart = Dart(engine, null)
    private val messenger = engine.dartExecutor.binaryMessenger
    /**
     * Serves both as the subscription scope and as the UnifiedPush instance of the broadcast
     * message.
     */
    private val site = "https://site.example/"

    @After
    fun tearDown() {
        // The safe calls make this a no-op when there are no components or no push, as after a
        // test that never called setUp.
        GlobalComponents._components?.getExistingPush()?.close()
        GlobalComponents.tearDown()
    }

    /** As GeckoBrowserApiImpl.setupGeckoEngine sets push up. */
    private fun setUp(profile: String = "work"): Components {
        GlobalComponents.pushEvents = GeckoPushEvents(messenger)
        val components = GlobalComponents.setUp(
            ProfileContext(app, profile), GeckoStateEvents(messenger), null, null, null, null, null, null,
            Log.Priority.DEBUG, null, null, null, null, GlobalComponents.ComponentsMode.FULL,
        )
        GeckoPushApi.setUp(messenger, ProxyImpl(9))
        return components
    }

    /** A distributor app on the device, as the connector finds one. */
    private fun installDistributor(name: String) = shadowOf(app.packageManager).addResolveInfoForIntent(
        Intent(UnifiedPush.ACTION_REGISTER),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = name; this.name = "$name.Receiver" } },
    )

    /**
     * The arguments go as one list; the reply text looks like [GeckoPushStatus(...)] and is
     * compared whole.
     */
    private fun call(method: String, vararg args: Any?) =
        Dart.describe(dart.call("dev.flutter.pigeon.flutter_mozilla_components.GeckoPushApi.$method", args.toList()))

    /**
     * Posted work runs only when the main looper is drained, so tests call this before reading
     * results that depend on it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theDistributorRegistersSubscriptionsThroughTheChannel() {
        installDistributor("org.example.distributor")
        // The subscription is made before any distributor is chosen: the status shows none current
        // but the installed one available, and the subscription is listed as unregistered.
        setUp().push.integration.onSubscribe(site, "server-key")
        assertEquals("""[GeckoPushStatus(null, ["org.example.distributor"], null)]""", call("getPushStatus"))
        assertEquals("""[[GeckoPushSubscription("$site", false)]]""", call("getSubscriptions"))

        // The status fields read current distributor, available distributors, suspension reason;
        // choosing the installed package fills the first.
        assertEquals("""[GeckoPushStatus("org.example.distributor", ["org.example.distributor"], null)]""",
            call("setDistributor", "org.example.distributor"))
        // Drains the work the choice posted, after which the existing subscription reads as
        // registered.
        idle()
        assertEquals("""[[GeckoPushSubscription("$site", true)]]""", call("getSubscriptions"))

        // Suspending records the reason in the third field and, once drained, leaves the
        // subscription unregistered again.
        assertEquals("""[GeckoPushStatus("org.example.distributor", ["org.example.distributor"], "profile switch")]""",
            call("suspendForProfileSwitch", "profile switch"))
        idle()
        assertEquals("""[[GeckoPushSubscription("$site", false)]]""", call("getSubscriptions"))
    }

    @Test
    fun renewingForgetsADistributorThatIsGone() {
        setUp()
        // The package was never installed, so renewing reports no current distributor and an empty
        // available list.
        call("setDistributor", "org.example.uninstalled")
        assertEquals("""[GeckoPushStatus(null, [], null)]""", call("renewRegistration"))
    }

    @Test
    fun aSubscriptionIsStoredThenUnsubscribed() {
        installDistributor("org.example.distributor")
        val push = setUp().push
        call("setDistributor", "org.example.distributor")
        // A null server key still yields a stored subscription, registered after draining.
        push.integration.onSubscribe(site, null)
        idle()
        assertEquals(listOf(PushSubscription(site, true)), push.listSubscriptions())

        var unsubscribed: Boolean? = null
        // onUnsubscribe suspends, hence runBlocking; its callback receives true and the stored
        // list is empty afterwards.
        runBlocking { push.integration.onUnsubscribe(site) { unsubscribed = it } }
        assertEquals(true, unsubscribed)
        assertEquals(emptyList<PushSubscription>(), push.listSubscriptions())
    }

    @Test
    fun aScopesFlowPassesOnlyItsSubscriptions() {
        val mine = "id-1" to AutoPushSubscription(site, "https://localhost/e1", null)
        val other = "id-2" to AutoPushSubscription("https://other.example/", "https://localhost/e2", null)
        // Of the two pairs, only the one whose scope equals site passes.
        assertEquals(listOf(mine), runBlocking { SubscriptionScopeFlow(flowOf(other, mine), site).toList() })
    }

    @Test
    fun aMessageWaitsUntilItsProfilesPushRuns() {
        val profile = ProfileContext(app, "work")
        setUp("other").push
        // With push running for the profile "other", nothing is recovered for "work".
        assertFalse(PushMessageScheduler.recover(profile))
        // Called directly so that the "work" setUp below starts from fresh globals.
        tearDown()

        val components = setUp("work")
        app.sendBroadcast(Intent(UnifiedPush.ACTION_MESSAGE).setPackage(app.packageName)
            .putExtra(UnifiedPush.EXTRA_INSTANCE, site).putExtra(UnifiedPush.EXTRA_MESSAGE, byteArrayOf(1, 2)))
        idle()
        // The message came in before this profile's push was brought up, so Dart has heard nothing
        // yet.
        assertEquals(emptyList<String>(), dart.events())
        // The receiver queued a retry; once the profile's push runs, it hands the message on.
        assertTrue(profile.relativePath in PushMessageScheduler.recoveringProfiles)
        // Reading the property brings this profile's push up before the queued retry runs.
        components.push
        // Running this with the profile and 23 takes the profile out of recoveringProfiles and
        // passes the held message on.
        `ListenableFutureKt$$ExternalSyntheticLambda4`(profile, 23).run()
        assertFalse(profile.relativePath in PushMessageScheduler.recoveringProfiles)
        // Gives the event time to reach the Dart side before the events are read.
        Dart.settle(100)
        // The event carries the instance and the message bytes as its two arguments.
        assertEquals(listOf("""dev.flutter.pigeon.flutter_mozilla_components.GeckoPushEvents.onPushMessage ["$site", [1, 2]]"""), dart.events())
    }
}
