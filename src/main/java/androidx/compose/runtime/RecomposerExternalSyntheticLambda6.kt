/*
 * Runs one of many unrelated deferred actions, picked by an integer selector, on two captured
 * values that each branch casts to the types it expects. Most branches perform a side effect and
 * return Unit: they record composition writes, cache a background outline, unregister network,
 * constraint or layout callbacks, run WorkManager database work and then schedule, clear browser
 * storage, forward results to listeners, or end browser prompts. A few branches return a value: a
 * saveable state holder, a composition stack trace, a compare-and-set outcome, or a map from
 * alternative JSON names to element indexes. The instance holds no mutable state, so invoking it
 * again repeats the same branch with the same captures.
 */
package androidx.compose.runtime

import android.net.ConnectivityManager
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.BackgroundNode
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.runtime.composer.gapbuffer.slotAnchor
import androidx.compose.runtime.internal.AtomicInt
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.tooling.ComposeStackTrace
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.runtime.tooling.ObjectLocation
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.node.NodeChain
import androidx.compose.ui.node.currentValueOf
import androidx.core.view.MenuHostHelper
import androidx.room.RoomDatabase
import androidx.room.`RoomDatabase$$ExternalSyntheticLambda1`
import androidx.window.layout.FoldingFeature
import androidx.window.layout.adapter.WindowBackend
import androidx.work.Logger
import androidx.work.impl.`Processor$$ExternalSyntheticLambda1`
import androidx.work.impl.`Processor$$ExternalSyntheticLambda2`
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.SharedNetworkCallback
import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.impl.constraints.controllers.BaseConstraintControllerTrack1Listener1
import androidx.compose.runtime.composer.gapbuffer.SlotTableTraceKt
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.api.GeckoDeleteBrowsingDataControllerImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoDeleteBrowsingDataControllerImplDeleteCookiesAndSiteDataExternalSyntheticLambda2
import eu.pelnotra.flutter_mozilla_components.api.GeckoDeleteBrowsingDataControllerImplDeleteSitePermissions1
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchApiReplyHandler
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyLogMessage
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyRuntimeState
import eu.pelnotra.flutter_tor.generated.TorApiCompanionExternalSyntheticLambda5
import io.flutter.embedding.android.FlutterViewExternalSyntheticLambda11
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import mozilla.components.browser.engine.gecko.prompt.dismissSafely
import mozilla.components.browser.state.state.extension.WebExtensionPromptRequest
import mozilla.components.concept.engine.Engine
import mozilla.components.feature.privatemode.feature.SecureWindowFeature
import org.mozilla.geckoview.AllowOrDeny
import org.mozilla.geckoview.GeckoResult
import org.mozilla.geckoview.GeckoSession

/**
 * The selector and both captures are fixed when the object is built, and nothing in it changes
 * afterwards; any meaning of a capture comes only from the branch that casts it.
 */
public class RecomposerExternalSyntheticLambda6(
    val classId: Int,
    val firstCapture: Any?,
    val secondCapture: Any?
) : Function0<Any?> {

  override fun invoke(): Any? {
    // Each branch casts the captures to its own types, so a selector paired with captures of other
    // types fails with ClassCastException before the action runs. Any selector outside 0 to 28,
    // including a negative one, reaches the else branch.
    return when (classId) {
      0 -> {
        val set = firstCapture as MutableScatterSet<Any?>
        val composition = secondCapture as CompositionImpl
        // Every element of the set is recorded as written in the composition, in the set's own
        // iteration order; an empty set records nothing.
        set.forEach { composition.recordWriteOf(it) }
        Unit
      }

      1 -> {
        val node = firstCapture as BackgroundNode
        val scope = secondCapture as LayoutNodeDrawScope
        // The outline is rebuilt from the current canvas size and layout direction on every call
        // and stored on the node, replacing whatever tmpOutline held before.
        node.tmpOutline = node.shape.createOutline(scope.canvasDrawScope.size, scope.layoutDirection, scope)
        Unit
      }

      // The ref is written rather than returned, so the caller reads the LocalPinnableContainer
      // value, as seen from the focusable node, out of the ref after this returns.
      2 -> {
        (firstCapture as Ref.ObjectRef<Any?>).element =
            (secondCapture as FocusableNode).currentValueOf(LocalPinnableContainer)
        Unit
      }

      3 -> {
        val registry = firstCapture as SaveableStateRegistry
        val holder = secondCapture as SaveableStateHolderImpl
        // The holder starts from an empty restored-state map, and this new holder, not Unit, is
        // the result of invoke.
        LazySaveableStateHolder(registry, emptyMap(), holder)
      }

      4 -> {
        val helper = firstCapture as MenuHostHelper
        val callback = secondCapture as RecomposerExternalSyntheticLambda1
        // The callback runs only while the counter reads zero; any other value skips it without a
        // retry.
        if ((helper.mOnInvalidateMenuCallback as AtomicInt).get() == 0) {
          callback.invoke()
        }
        Unit
      }

      5 -> {
        val context = firstCapture as CompositionErrorContextImpl
        val target = secondCapture
        val composer = context.composer
        val slotTable = composer.slotTable
        var location: ObjectLocation? = null
        // Find the first group whose node or slot data holds the target value
        val reader = slotTable.openReader()
        try {
          // Groups are scanned in index order from 0, and within each group the node is checked
          // before its slots, so the earliest match wins; a node hit is recorded with a null slot.
          var group = 0
          search@ while (group < slotTable.groupsSize) {
            if (reader.isNode(group)) {
              val node = reader.node(group)
              // A GapRememberObserverHolder also matches when the object it wraps is the target,
              // so remembered values are found through their wrapper.
              if (node === target || (node as? GapRememberObserverHolder)?.wrapped === target) {
                location = ObjectLocation(group, null)
                break@search
              }
            }
            val groups = reader.groups
            // The group's slot count is the value at groups[nextGroup * 5 + 4] minus this group's
            // anchor, or slotsSize minus the anchor for the last group. For example, an anchor of
            // 10 and a next value of 13 give slots 0, 1 and 2.
            val slotStart = slotAnchor(groups, group)
            val nextGroup = group + 1
            val slotCount =
                (if (nextGroup < reader.groupsSize) groups[nextGroup * 5 + 4] else reader.slotsSize) - slotStart
            var slot = 0
            while (slot < slotCount) {
              val data = reader.groupGet(group, slot)
              if (data === target || (data as? GapRememberObserverHolder)?.wrapped === target) {
                location = ObjectLocation(group, slot)
                break@search
              }
              slot++
            }
            group = nextGroup
          }
        } finally {
          // Closing the reader in finally keeps it from staying open on the slot table if the scan
          // throws.
          reader.close()
        }
        // A found target gets a second reader that builds the trace for its group and slot,
        // appended after the composer's parent trace; a target that is not found yields an empty
        // trace rather than an error.
        val trace = if (location != null) {
          val traceReader = slotTable.openReader()
          val groupTrace = try {
            SlotTableTraceKt.traceForGroup(traceReader, location.group, location.dataOffset)
          } finally {
            traceReader.close()
          }
          composer.parentStackTrace() + groupTrace
        } else {
          emptyList()
        }
        ComposeStackTrace(trace, composer.sourceMarkersEnabled)
      }

      6 -> {
        val state = firstCapture as FoldingFeature.State
        val callback = secondCapture as FlutterViewExternalSyntheticLambda11
        (state.description as WindowBackend).unregisterLayoutChangeCallback(callback)
        Unit
      }

      7 -> {
        val callback = firstCapture as RecomposerExternalSyntheticLambda4
        val manager = secondCapture as ConnectivityManager
        // Every change to the shared request list happens under requestsLock. The shared callback
        // is unregistered only once the list is empty, and at that point the cached blocked flag
        // and capabilities are cleared, so a later registration starts without stale values.
        synchronized(SharedNetworkCallback.requestsLock) {
          val requests = SharedNetworkCallback.requests
          requests.remove(callback)
          if (requests.isEmpty()) {
            Logger.LogcatLogger.get()
            manager.unregisterNetworkCallback(SharedNetworkCallback)
            SharedNetworkCallback.isBlocked = null
            SharedNetworkCallback.cachedCapabilities = null
            SharedNetworkCallback.capabilitiesInitialized = false
          }
        }
        Unit
      }

      8 -> {
        val controller = firstCapture as BaseConstraintController
        val listener = secondCapture as BaseConstraintControllerTrack1Listener1
        val tracker = controller.tracker
        synchronized(tracker.lock) {
          // Tracking stops only when this call really removed the listener and it was the last
          // one; removing a listener that is not present never stops tracking.
          if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
            tracker.stopTracking()
          }
        }
        Unit
      }

      9 -> {
        val tag = firstCapture as String
        val workManager = secondCapture as WorkManagerImpl
        val workDatabase = workManager.mWorkDatabase
        // The work built from the database, tag and manager runs inside one transaction, and
        // scheduling starts only after runInTransaction has returned.
        val work = `Processor$$ExternalSyntheticLambda1`(workDatabase, tag, workManager, 6)
        workDatabase.runInTransaction(`RoomDatabase$$ExternalSyntheticLambda1`(work, 12))
        Schedulers.schedule(workManager.mConfiguration, workDatabase, workManager.mSchedulers)
        Unit
      }

      10 -> {
        val workManager = firstCapture as WorkManagerImpl
        val id = secondCapture as UUID
        val workDatabase: RoomDatabase = workManager.mWorkDatabase
        // This follows the same pattern as the branch above, keyed by the work id instead of a
        // tag: a transaction first, then scheduling.
        val work = `Processor$$ExternalSyntheticLambda2`(7, workManager, id)
        workDatabase.runInTransaction(`RoomDatabase$$ExternalSyntheticLambda1`(work, 12))
        Schedulers.schedule(workManager.mConfiguration, workManager.mWorkDatabase, workManager.mSchedulers)
        Unit
      }

      // The captured function is applied to the database, and its result is returned unchanged.
      11 -> (firstCapture as Function1<WorkDatabase, Any?>)(secondCapture as WorkDatabase)
      // The permission request is handled with all three boolean arguments set to false.
      12 -> {
        (firstCapture as SecureWindowFeature).handlePermissions(
            secondCapture as WebExtensionPromptRequest.AfterInstallation.Permissions,
            false,
            false,
            false
        )
        Unit
      }

      13 -> {
        val controller = firstCapture as GeckoDeleteBrowsingDataControllerImpl
        val callback = secondCapture as GeckoFetchApiReplyHandler
        // Only DOM storage is cleared. Success and failure are both reported through the same
        // reply handler, each wrapped in its own callback.
        val engine = (controller.components as Components).core.engine
        engine.clearData(
            Engine.BrowsingData.select(Engine.BrowsingData.DOM_STORAGES),
            onSuccess = `RoomDatabase$$ExternalSyntheticLambda1`(callback, 26),
            onError = GeckoDeleteBrowsingDataControllerImplDeleteCookiesAndSiteDataExternalSyntheticLambda2(callback, 1)
        )
        Unit
      }

      14 -> {
        val controller = firstCapture as GeckoDeleteBrowsingDataControllerImpl
        val callback = secondCapture as GeckoFetchApiReplyHandler
        // The block is launched on the shared companion scope, and this call returns without
        // waiting for it.
        GeckoDeleteBrowsingDataControllerImpl.coroutineScope.launch(
            block = GeckoDeleteBrowsingDataControllerImplDeleteSitePermissions1(controller, callback, null, 1)
                as suspend CoroutineScope.() -> Unit
        )
        Unit
      }

      15 -> {
        val counter = firstCapture as AtomicInteger
        val deferred = secondCapture as CompletableDeferred<Unit>
        // Only a call that moves the counter from 0 to 1 completes the deferred and returns true;
        // every other call returns false. For example, two racing calls give one true and one
        // false, and the deferred completes once.
        if (counter.compareAndSet(0, 1)) {
          deferred.complete(Unit)
          true
        } else {
          false
        }
      }

      // Branches 16, 17 and 20 do the same thing: they wrap the second capture in a successful
      // Result and pass it to the captured lambda.
      16 -> {
        (firstCapture as TorApiCompanionExternalSyntheticLambda5).invoke(Result.success(secondCapture))
        Unit
      }

      17 -> {
        (firstCapture as TorApiCompanionExternalSyntheticLambda5).invoke(Result.success(secondCapture))
        Unit
      }

      18 -> {
        val chain = firstCapture as NodeChain
        val state = secondCapture as SingboxProxyRuntimeState
        (chain.stateListener as Function1<SingboxProxyRuntimeState, Any?>).invoke(state)
        Unit
      }

      // The log message is forwarded to the chain's logListener in the same way.
      19 -> {
        val chain = firstCapture as NodeChain
        val message = secondCapture as SingboxProxyLogMessage
        (chain.logListener as Function1<SingboxProxyLogMessage, Any?>).invoke(message)
        Unit
      }

      20 -> {
        (firstCapture as TorApiCompanionExternalSyntheticLambda5).invoke(Result.success(secondCapture))
        Unit
      }

      21 -> {
        val descriptor = firstCapture as SerialDescriptor
        val json = secondCapture as Json
        // Maps every alternative name from @JsonNames to the index of its element
        val map = LinkedHashMap<String, Int>()
        json.configuration.namingStrategy
        val elementsCount = descriptor.elementsCount
        for (index in 0 until elementsCount) {
          val matches = ArrayList<Any>()
          for (annotation in descriptor.getElementAnnotations(index)) {
            if (annotation is JsonNames) {
              matches.add(annotation)
            }
          }
          // An element contributes names only when it carries exactly one JsonNames annotation;
          // elements with none or with several are skipped.
          val jsonNames = (if (matches.size == 1) matches[0] else null) as JsonNames?
          if (jsonNames != null) {
            for (name in jsonNames.names) {
              val entity = if (descriptor.kind == SerialKind.ENUM) {
                "enum value"
              } else {
                "property"
              }
              // A name already in the map throws, whether it came from another element or was
              // repeated within this one. For example, if elements 0 and 2 both list "id", the
              // check fails while element 2 is being read, and the message names both elements.
              if (map.containsKey(name)) {
                val message = "The suggested name '" + name + "' for " + entity + " " +
                    descriptor.getElementName(index) + " is already one of the names for " +
                    entity + " " +
                    descriptor.getElementName(map.getValue(name)) + " in " + descriptor
                throw SerializationException(message)
              }
              map[name] = index
            }
          }
        }
        // An empty result is returned as emptyMap(); otherwise the LinkedHashMap is returned,
        // keeping names in element order.
        if (map.isEmpty()) emptyMap<String, Int>() else map
      }

      // Branches 22 to 28 and the else branch each end a pending prompt through dismissSafely,
      // except branch 25.
      22 -> {
        dismissSafely(
            firstCapture as GeckoSession.PromptDelegate.IdentityCredential.ProviderSelectorPrompt,
            secondCapture as GeckoResult<GeckoSession.PromptDelegate.PromptResponse>
        )
        Unit
      }

      23 -> {
        dismissSafely(
            firstCapture as GeckoSession.PromptDelegate.AuthPrompt,
            secondCapture as GeckoResult<GeckoSession.PromptDelegate.PromptResponse>
        )
        Unit
      }

      24 -> {
        dismissSafely(
            firstCapture as GeckoSession.PromptDelegate.ChoicePrompt,
            secondCapture as GeckoResult<GeckoSession.PromptDelegate.PromptResponse>
        )
        Unit
      }

      25 -> {
        val prompt = firstCapture as GeckoSession.PromptDelegate.RepostConfirmPrompt
        val result = secondCapture as GeckoResult<GeckoSession.PromptDelegate.PromptResponse>
        // The repost is confirmed with ALLOW only while the prompt is still incomplete; a prompt
        // that is already complete leaves the result untouched.
        if (!prompt.isComplete) {
          result.complete(prompt.confirm(AllowOrDeny.ALLOW))
        }
        Unit
      }

      26 -> {
        dismissSafely(
            firstCapture as GeckoSession.PromptDelegate.DateTimePrompt,
            secondCapture as GeckoResult<GeckoSession.PromptDelegate.PromptResponse>
        )
        Unit
      }

      27 -> {
        dismissSafely(
            firstCapture as GeckoSession.PromptDelegate.IdentityCredential.PrivacyPolicyPrompt,
            secondCapture as GeckoResult<GeckoSession.PromptDelegate.PromptResponse>
        )
        Unit
      }

      28 -> {
        dismissSafely(
            firstCapture as GeckoSession.PromptDelegate.AlertPrompt,
            secondCapture as GeckoResult<GeckoSession.PromptDelegate.PromptResponse>
        )
        Unit
      }

      else -> {
        // This branch also catches every selector that is not otherwise listed.
        dismissSafely(
            firstCapture as GeckoSession.PromptDelegate.IdentityCredential.AccountSelectorPrompt,
            secondCapture as GeckoResult<GeckoSession.PromptDelegate.PromptResponse>
        )
        Unit
      }
    }
  }
}
