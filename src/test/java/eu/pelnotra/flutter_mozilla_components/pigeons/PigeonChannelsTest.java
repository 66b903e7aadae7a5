/*
 * Tests the generated channel layer beneath the API implementations, in both directions. Host APIs
 * decode Dart's arguments and answer a one-element list, or a three-element error list of code,
 * message and details; event senders encode calls to Dart and turn its reply into a kotlin.Result
 * for the callback; reply adapters turn a value or a failure into the list Dart expects. Each test
 * starts MainActivity through Robolectric and uses its Flutter engine, with Dart sending calls,
 * recording events and decoding replies.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import eu.pelnotra.example.Dart;
import eu.pelnotra.flutter_mozilla_components.api.GeckoFetchApiImpl;
import eu.pelnotra.gecko.MainActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.localauth.MessagesPigeonCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PigeonChannelsTest {
    /**
     * Every channel here is this prefix followed by the API and method name.
     */
    private static final String PREFIX = "dev.flutter.pigeon.flutter_mozilla_components.";

    private FlutterEngine engine;
    private Dart dart;
    /** What the event callbacks got, as kotlin.Result boxes. */
    private final List<Object> results = new ArrayList<>();
    /**
     * Every event test appends to results in call order, so a result's index tells which call it
     * answers.
     */
    private final Function1 callback = result -> results.add(result);

    @Before
    public void start() {
        // A new activity, and so a new engine, for each test.
        engine = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine();
        dart = new Dart(engine, null);
    }

    /** Dart answers the channel with this reply, encoded by the plugin's codec. */
    private void dartReplies(String channel, Object reply) {
        // Sets what Dart sends back on one channel, so the event senders can be fed replies that
        // are not a plain success.
        MessagesPigeonCodec codec = new MessagesPigeonCodec(1);
        engine.getDartExecutor().getDartSide().setMessageHandler(channel,
                (message, answer) -> answer.reply(codec.encodeMessage(reply)));
    }

    @Test
    public void hostApisTakeAndAnswerPigeonTypes() {
        List<Object> received = new ArrayList<>();
        // The lambda records what the API decoded; with the empty string last, the channel name is
        // the prefix plus API and method, as the call below uses.
        GeckoGestureApi.Companion.setUp(engine.getDartExecutor(), (sessionId, config) -> {
            received.add(sessionId);
            received.add(config);
        }, "");
        GeckoGestureConfig config = new GeckoGestureConfig(true, 4, 500, 2, 50, Arrays.asList("back", "reload"));
        // A void method answers a list holding one null.
        assertEquals(Collections.singletonList(null),
                dart.call(PREFIX + "GeckoGestureApi.setGestureConfig", Arrays.asList("tab-1", config)));
        // The arguments arrive decoded back into equal values.
        assertEquals(Arrays.asList("tab-1", config), received);

        GeckoPushApi.Companion.setUp(engine.getDartExecutor(), new PushApi());
        // A method without arguments is called with a null message.
        Object subscriptions = dart.call(PREFIX + "GeckoPushApi.getSubscriptions", null);
        // The success list has one element, the subscriptions list itself.
        assertEquals("[[GeckoPushSubscription(\"https://a.example\", true)]]", Dart.describe(subscriptions));
        List<?> error = (List<?>) dart.call(PREFIX + "GeckoPushApi.setDistributor", Collections.singletonList("x"));
        // The FlutterError that PushApi delivers reaches Dart as its code, message and details.
        assertEquals(Arrays.asList("no-distributor", "x is not installed", null), error);

        // An error of the fetch API comes back as one error list, not wrapped once more.
        GeckoFetchApi.Companion.setUp(engine.getDartExecutor(), new GeckoFetchApiImpl(), "");
        // The request to port 1 of localhost fails in this test, which makes the implementation
        // answer with an error.
        GeckoFetchRequest request = new GeckoFetchRequest("http://localhost:1/", GeckoFetchMethod.GET,
                Collections.emptyList(), null, null, null, GeckoFetchRedirect.FOLLOW, GeckoFetchCookiePolicy.OMIT,
                false, false, false, null, false);
        List<?> fetchError = (List<?>) dart.call(PREFIX + "GeckoFetchApi.fetch", Collections.singletonList(request));
        // Three elements with a string first: one error list, not an error list inside a success
        // list.
        assertEquals(3, fetchError.size());
        assertTrue(fetchError.get(0) instanceof String);
    }

    @Test
    public void eventsReachDartAndDartsAnswerReachesTheCallback() {
        // Each event gets its own first number, 1 to 17 in call order, so the recorded events can
        // be matched to calls by position.
        GeckoStateEvents state = new GeckoStateEvents(engine.getDartExecutor());
        state.onFindResults(1, "t", Collections.singletonList(new FindResultState(2, 5, true)), callback);
        state.onHistoryStateChange(2, "t", new HistoryState(
                Collections.singletonList(new HistoryItem("https://a.example/", "A")), 0, false, true), callback);
        state.onIconChange(3, "t", new byte[] {7, 8}, callback);
        state.onManifestUpdate(4, "t", new PwaManifest("https://a.example/", "A", null, null, "standalone"), callback);
        state.onReaderableStateChange(5, "t", new ReaderableState(), callback);
        state.onSecurityInfoStateChange(6, "t", new SecurityInfoState(), callback);
        state.onSelectedTabChange(7, "t", callback);
        state.onTabContentStateChange(8, new TabContentState("t", null, "https://a.example/", "A", false), callback);
        state.onTabListChange(9, Arrays.asList("t", "u"), callback);
        state.onTabTranslationStateChange(10, new TabTranslationStateData(), callback);
        state.onThumbnailChange(11, "t", new byte[] {9}, callback);
        state.onTranslationEngineStateChange(12, new TranslationEngineStateData(), callback);
        state.onViewReadyStateChange(13, true, callback);
        state.onRestoreCompleteChange(14, false, callback);
        GeckoAddonEvents addons = new GeckoAddonEvents(engine.getDartExecutor());
        addons.onRemoveWebExtensionAction(15, "ext", WebExtensionActionType.PAGE, callback);
        addons.onUpsertWebExtensionAction(16, "ext", WebExtensionActionType.BROWSER, new WebExtensionData("Act", null, true), callback);
        addons.onUpdateWebExtensionIcon(17, "ext", WebExtensionActionType.BROWSER, new byte[] {1}, callback);

        List<String> events = dart.events();
        // Events keep call order: the event sent with n sits at index n minus 1, so
        // onSelectedTabChange, sent with 7, is at index 6.
        assertEquals(17, events.size());
        String stateEvents = PREFIX + "GeckoStateEvents.";
        assertEquals(stateEvents + "onFindResults [1, \"t\", [FindResultState(2, 5, true)]]", events.get(0));
        assertEquals(stateEvents + "onHistoryStateChange [2, \"t\", HistoryState([HistoryItem(\"https://a.example/\", \"A\")], 0, false, true)]", events.get(1));
        assertEquals(stateEvents + "onIconChange [3, \"t\", [7, 8]]", events.get(2));
        assertEquals(stateEvents + "onManifestUpdate [4, \"t\", PwaManifest(\"https://a.example/\", \"A\", null, null, \"standalone\")]", events.get(3));
        assertEquals(stateEvents + "onSelectedTabChange [7, \"t\"]", events.get(6));
        assertEquals(stateEvents + "onTabListChange [9, [\"t\", \"u\"]]", events.get(8));
        assertEquals(stateEvents + "onThumbnailChange [11, \"t\", [9]]", events.get(10));
        assertEquals(stateEvents + "onRestoreCompleteChange [14, false]", events.get(13));
        assertEquals(PREFIX + "GeckoAddonEvents.onRemoveWebExtensionAction [15, \"ext\", WebExtensionActionType.PAGE]", events.get(14));
        assertEquals(PREFIX + "GeckoAddonEvents.onUpdateWebExtensionIcon [17, \"ext\", WebExtensionActionType.BROWSER, [1]]", events.get(16));
        assertEquals(17, results.size());
        // No reply was set with dartReplies on these channels, and each callback got a success
        // carrying Unit.
        for (Object result : results) {
            assertSame(Unit.INSTANCE, ResultValues.valueOf(result));
        }
    }

    @Test
    public void anEventReplyThatIsNoListOrAnErrorListFailsTheCallback() {
        String upsert = PREFIX + "GeckoAddonEvents.onUpsertWebExtensionAction";
        // A plain string is not a list, so the sender fails the callback with a channel error.
        dartReplies(upsert, "no list");
        // A three-element list is read as Dart's error of code, message and details.
        dartReplies(PREFIX + "GeckoStateEvents.onSelectedTabChange", Arrays.asList("busy", "tab is closing", "t"));
        new GeckoAddonEvents(engine.getDartExecutor()).onUpsertWebExtensionAction(1, "ext",
                WebExtensionActionType.PAGE, new WebExtensionData("Act", null, true), callback);
        new GeckoStateEvents(engine.getDartExecutor()).onSelectedTabChange(2, "t", callback);

        // The upsert was sent first, so its result is at index 0; the message names the channel.
        FlutterError channelError = (FlutterError) ResultValues.exceptionOf(results.get(0));
        assertEquals("channel-error", channelError.code);
        assertEquals("Unable to establish connection on channel: '" + upsert + "'.", channelError.message);
        FlutterError dartError = (FlutterError) ResultValues.exceptionOf(results.get(1));
        assertEquals(Arrays.asList("busy", "tab is closing", "t"),
                Arrays.asList(dartError.code, dartError.message, dartError.details));
    }

    @Test
    public void replyAdaptersAnswerTheValueOrTheErrorList() {
        List<Object> replies = new ArrayList<>();
        // Collects each reply the adapters send, in order.
        BasicMessageChannel.Reply<Object> reply = replies::add;
        IconResult icon = new IconResult(new byte[] {1}, 5L, IconSource.values()[0], false);
        FlutterError error = new FlutterError("denied", "no access", "d");
        IllegalStateException crash = new IllegalStateException("broken");

        // deliver hands a value, or a Result.Failure, to a reply adapter, which wraps it for Dart
        // and passes it to reply, so replies fills in call order.
        TableInfo$$ExternalSyntheticOutline0.deliver(icon, new GeckoMlApiReplyHandler(reply, 7));
        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), new GeckoMlApiReplyHandler(reply, 7));
        // A failure that is not a FlutterError becomes the exception's class name, its toString
        // and a text that begins with its cause and stack trace.
        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(crash), new GeckoMlApiReplyHandler(reply, 3));
        TableInfo$$ExternalSyntheticOutline0.deliver("a.example", new ReplyCallback(reply, 22));
        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), new ReplyCallback(reply, 22));
        TableInfo$$ExternalSyntheticOutline0.deliver(true, new GeckoFetchApiReplyHandler(reply, 2));
        TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(error), new GeckoFetchApiReplyHandler(reply, 2));

        // A value arrives as a one-element list.
        assertEquals(Collections.singletonList(icon), replies.get(0));
        // A FlutterError arrives as its three fields.
        assertEquals(Arrays.asList("denied", "no access", "d"), replies.get(1));
        List<?> crashReply = (List<?>) replies.get(2);
        assertEquals(Arrays.asList("IllegalStateException", crash.toString()), crashReply.subList(0, 2));
        assertTrue(((String) crashReply.get(2)).startsWith("Cause: null, Stacktrace: "));
        assertEquals(Collections.singletonList("a.example"), replies.get(3));
        assertEquals(Arrays.asList("denied", "no access", "d"), replies.get(4));
        assertEquals(Collections.singletonList(true), replies.get(5));
        assertEquals(Arrays.asList("denied", "no access", "d"), replies.get(6));

        // ErrorReplyHandler reads Dart's reply the other way round and hands the outcome on.
        new ErrorReplyHandler(callback, "c", 5).reply(Collections.emptyList());
        // A list with elements counts as Dart's error, its first element the code.
        new ErrorReplyHandler(callback, "c", 5).reply(Arrays.asList("busy", "later", null));
        // A null reply means no answer came on the channel, so the callback gets a channel-error
        // FlutterError.
        new ErrorReplyHandler(callback, "c", 28).reply(null);
        assertSame(Unit.INSTANCE, ResultValues.valueOf(results.get(0)));
        assertEquals("busy", ((FlutterError) ResultValues.exceptionOf(results.get(1))).code);
        FlutterError channelError = (FlutterError) ResultValues.exceptionOf(results.get(2));
        // The channel error is of the flutter_singbox_proxy generated FlutterError class, which
        // the cast above also accepted as this package's FlutterError.
        assertTrue(channelError instanceof eu.pelnotra.flutter_singbox_proxy.generated.FlutterError);
        assertEquals("channel-error", channelError.code);
        // A success carries no exception.
        assertNull(ResultValues.exceptionOf(results.get(0)));
    }

    /** A push API whose subscriptions list holds one entry and whose distributor is never there. */
    private static final class PushApi implements GeckoPushApi {
        /**
         * Never called by these tests, so it answers nothing.
         */
        @Override
        public void getPushStatus(Function1<? super Result<GeckoPushStatus>, Unit> callback) {
        }

        @Override
        public void setDistributor(String distributor, Function1<? super Result<GeckoPushStatus>, Unit> callback) {
            // The raw Function1 cast lets deliver take the status callback.
            TableInfo$$ExternalSyntheticOutline0.deliver(new Result.Failure(
                    new FlutterError("no-distributor", distributor + " is not installed", null)), (Function1) callback);
        }

        @Override
        public void removeDistributor(Function1<? super Result<GeckoPushStatus>, Unit> callback) {
        }

        @Override
        public void renewRegistration(Function1<? super Result<GeckoPushStatus>, Unit> callback) {
        }

        @Override
        public void suspendForProfileSwitch(String reason, Function1<? super Result<GeckoPushStatus>, Unit> callback) {
        }

        @Override
        public void getSubscriptions(Function1<? super Result<? extends List<GeckoPushSubscription>>, Unit> callback) {
            // One subscription, which the channel's success list wraps once more, as the describe
            // output in the test shows.
            TableInfo$$ExternalSyntheticOutline0.deliver(
                    Collections.singletonList(new GeckoPushSubscription("https://a.example", true)), (Function1) callback);
        }
    }
}
