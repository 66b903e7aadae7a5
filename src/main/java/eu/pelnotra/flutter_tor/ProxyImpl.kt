package eu.pelnotra.flutter_tor

import androidx.core.view.MenuHostHelper
import eu.pelnotra.flutter_mozilla_components.pigeons.CustomSelectionAction
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoMlApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSelectionActionController
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import io.flutter.plugin.common.BinaryMessenger

/**
 * Several of the app's host API implementations, which the shrunk build merged into one class.
 * [classId] tells which one an instance is; each constructor builds one of them:
 * - 10: the selection action controller, over the highlighter;
 * - [ML]: the ML API, over the messenger and the state events.
 * A role that takes only its number is built with the first constructor (push: `ProxyImpl(9)`).
 */
class ProxyImpl(@JvmField val classId: Int) : GeckoSelectionActionController, GeckoMlApi {
    /** The selection action delegate that the controller sets the actions on. */
    @JvmField
    var highlighter: MenuHostHelper? = null

    @JvmField
    var messenger: BinaryMessenger? = null

    @JvmField
    var flutterEvents: GeckoStateEvents? = null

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

    companion object {
        /** The commit gives the ML API's constructor no number. */
        const val ML = -1
    }
}
