package eu.pelnotra.flutter_tor

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.core.view.MenuHostHelper
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.api.GetPushStatusCoroutine
import eu.pelnotra.flutter_mozilla_components.api.SetDistributorCoroutine
import eu.pelnotra.flutter_mozilla_components.pigeons.CustomSelectionAction
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoMlApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPushApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPushStatus
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPushSubscription
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSelectionActionController
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_mozilla_components.push.Push
import eu.pelnotra.speech_to_text_dialog.pigeons.SpeechToTextApi
import io.flutter.plugin.common.BinaryMessenger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Several of the app's host API implementations, which the shrunk build merged into one class.
 * [classId] tells which one an instance is; each constructor builds one of them:
 * - 10: the selection action controller, over the highlighter;
 * - [ML]: the ML API, over the messenger and the state events;
 * - 9: the push API, over the components' push;
 * - the speech-to-text dialog API, over [activity] (no constructor of its own).
 * A role that takes only its number is built with the first constructor (push: `ProxyImpl(9)`).
 */
class ProxyImpl(@JvmField val classId: Int) : GeckoSelectionActionController, GeckoMlApi, GeckoPushApi, SpeechToTextApi {
    /** The selection action delegate that the controller sets the actions on. */
    @JvmField
    var highlighter: MenuHostHelper? = null

    @JvmField
    var messenger: BinaryMessenger? = null

    @JvmField
    var flutterEvents: GeckoStateEvents? = null

    /** The activity that the speech-to-text dialog shows over. */
    @JvmField
    var activity: Activity? = null

    /** Runs the push API's calls; shutdown cancels it. */
    @JvmField
    val controller = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The push of the running components. */
    val push: Push
        get() = GlobalComponents._components!!.push

    constructor(highlighter: MenuHostHelper, classId: Int) : this(classId) {
        this.highlighter = highlighter
    }

    constructor(messenger: BinaryMessenger, flutterEvents: GeckoStateEvents) : this(ML) {
        this.messenger = messenger
        this.flutterEvents = flutterEvents
    }

    /** The engine view offers these actions from now on, in this order. */
    override fun setActions(actions: List<CustomSelectionAction>) {
        highlighter!!.actions = actions
    }

    /** Starts the system's speech recognizer with [text] as its prompt, when the device has one. */
    override fun showDialog(text: String?): Boolean {
        val activity = checkNotNull(activity) { "No activity to show the speech-to-text dialog over" }
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_PROMPT, text)
        if (intent.resolveActivity(activity.packageManager) == null) return false
        activity.startActivity(intent)
        return true
    }

    override fun getPushStatus(callback: (Result<GeckoPushStatus?>) -> Unit) = answer(callback) { }

    override fun setDistributor(distributor: String, callback: (Result<GeckoPushStatus?>) -> Unit) =
        answer(callback) { SetDistributorCoroutine(this, distributor).setDistributor() }

    override fun removeDistributor(callback: (Result<GeckoPushStatus?>) -> Unit) =
        answer(callback) { GetPushStatusCoroutine(this).removeDistributor() }

    /** Forgets a distributor that is gone, then registers again with the saved one. */
    override fun renewRegistration(callback: (Result<GeckoPushStatus?>) -> Unit) = answer(callback) {
        GetPushStatusCoroutine(this).removeLastDistributor()
        SetDistributorCoroutine(this, null).setDistributor()
    }

    override fun suspendForProfileSwitch(reason: String, callback: (Result<GeckoPushStatus?>) -> Unit) =
        answer(callback) { SetDistributorCoroutine(this, reason).switchProfileDistributor() }

    override fun getSubscriptions(callback: (Result<List<GeckoPushSubscription?>>) -> Unit) {
        controller.launch { callback(runCatching { GetPushStatusCoroutine(this@ProxyImpl).fetchSubscriptions() }) }
    }

    /** Runs the change, then answers the push status, or the failure of either. */
    private fun answer(callback: (Result<GeckoPushStatus?>) -> Unit, change: suspend () -> Unit) {
        controller.launch {
            callback(runCatching {
                change()
                GetPushStatusCoroutine(this@ProxyImpl).fetchStatus()
            })
        }
    }

    companion object {
        /** The ML API's constructor takes no number. */
        const val ML = -1
    }
}
