package eu.pelnotra.flutter_mozilla_components.feature

import eu.pelnotra.flutter_mozilla_components.ext.EventSequence
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoAddonEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.WebExtensionActionType
import eu.pelnotra.flutter_mozilla_components.pigeons.WebExtensionData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.webextension.Action
import mozilla.components.concept.engine.webextension.ActionHandler
import mozilla.components.concept.engine.webextension.WebExtension
import mozilla.components.feature.addons.AddonManagerGetAddons2
import org.mozilla.gecko.util.ThreadUtils

/**
 * The toolbar actions of web extensions, which Dart shows: each action that an enabled extension
 * sets is sent with its icon, and taken away when the extension is disabled or uninstalled; a tap
 * on one comes back through [invoke]. Without [events] (no Flutter UI) nothing is sent.
 */
class WebExtensionToolbarFeature(private val events: GeckoAddonEvents?) : ActionHandler {
    /** The actions shown, by extension id and whether it is a page action. */
    private val actions = ConcurrentHashMap<Pair<String, Boolean>, Action>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onBrowserAction(extension: WebExtension, session: EngineSession?, action: Action) =
        upsert(extension.id, false, action)

    override fun onPageAction(extension: WebExtension, session: EngineSession?, action: Action) =
        upsert(extension.id, true, action)

    private fun upsert(extensionId: String, isPageAction: Boolean, action: Action) {
        actions[extensionId to isPageAction] = action
        val data = WebExtensionData(action.title, action.badgeText, action.enabled)
        ThreadUtils.runOnUiThread {
            events?.onUpsertWebExtensionAction(EventSequence.counter.incrementAndGet(), extensionId, type(isPageAction), data) {}
        }
        scope.launch { AddonManagerGetAddons2(action, this@WebExtensionToolbarFeature, extensionId, isPageAction, 7).invoke(this) }
    }

    /** Takes the extension's actions away. */
    fun remove(extensionId: String) = listOf(false, true).forEach { isPageAction ->
        if (actions.remove(extensionId to isPageAction) != null) {
            ThreadUtils.runOnUiThread {
                events?.onRemoveWebExtensionAction(EventSequence.counter.incrementAndGet(), extensionId, type(isPageAction)) {}
            }
        }
    }

    /** Sends the icon of an action, as WebP. */
    fun setIcon(extensionId: String, isPageAction: Boolean, icon: ByteArray) {
        events?.onUpdateWebExtensionIcon(EventSequence.counter.incrementAndGet(), extensionId, type(isPageAction), icon) {}
    }

    /** A tap on the extension's action of this type. */
    fun invoke(extensionId: String, type: WebExtensionActionType) {
        actions[extensionId to (type == WebExtensionActionType.PAGE)]?.onClick?.invoke()
    }

    private fun type(isPageAction: Boolean) = if (isPageAction) WebExtensionActionType.PAGE else WebExtensionActionType.BROWSER
}
