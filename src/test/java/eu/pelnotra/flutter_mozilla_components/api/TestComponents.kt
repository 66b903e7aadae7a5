package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import io.flutter.embedding.engine.FlutterEngine
import mozilla.components.support.base.log.Log
import org.robolectric.RuntimeEnvironment

/** The components of the profile, with the Flutter UI of [engine], as the browser plugin sets them up. */
fun setUpComponents(engine: FlutterEngine, profile: ProfileContext = ProfileContext(RuntimeEnvironment.getApplication(), "work")) =
    GlobalComponents.setUp(profile, GeckoStateEvents(engine.dartExecutor.binaryMessenger), null, null, null, null, null, null,
        Log.Priority.DEBUG, null, null, null, null, GlobalComponents.ComponentsMode.FULL)
