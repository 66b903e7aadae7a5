/*
 * Bridges flows and suspend calls: it feeds an upstream flow into a shared flow under a start
 * strategy, and runs history, icon, account and push steps as suspend functions. launchSharing is
 * the only part with its own control logic. It turns subscriber counts into start and stop
 * commands. The other functions pass their arguments to collaborators and suspend until those
 * return or finish collecting.
 */
@file:JvmName("FlowSharingKt") // FlowKt__ShareKt is a class of the coroutines library itself

package kotlinx.coroutines.flow

import androidx.room.util.DBUtil
import java.util.UUID
import kotlin.Pair
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import mozilla.components.browser.icons.BrowserIcons
import mozilla.components.browser.icons.`BrowserIcons$$ExternalSyntheticLambda2`
import mozilla.components.browser.icons.BrowserIconsSubscribeToUpdatesInlinedMap1
import mozilla.components.browser.icons.IconUpdatesCollector
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.history.HistoryTrackingDelegate
import mozilla.components.concept.engine.webextension.WebExtension
import mozilla.components.concept.storage.PageVisit
import mozilla.components.concept.storage.RedirectSource
import mozilla.components.concept.storage.VisitType
import mozilla.components.feature.accounts.FirefoxAccountsAuthFeature
import mozilla.components.feature.tabs.`WindowFeature$start$1`
import mozilla.components.service.fxa.FxaAuthData
import mozilla.components.service.fxa.manager.AuthType
import mozilla.components.service.fxa.manager.FxaAccountManager
import mozilla.components.support.ktx.kotlinx.coroutines.flow.filterChanged
import org.ixravio.unifiedpush.AutoPushSubscription
import org.ixravio.unifiedpush.UnifiedPushFeature

/** The initial value that stands for none (the library's own marker is internal to it). */
val NO_VALUE = Any()

/**
 * Collects [flow] into the [shared] flow using the specified [started] strategy.
 */
suspend fun launchSharing(flow: Flow<Any?>, shared: MutableSharedFlow<Any?>, started: SharingStarted, initialValue: Any?) {
    if (started === SharingStarted.Eagerly) {
        // Eagerly collects at once, emitting each upstream value into shared.
        flow.collect(shared)
    } else if (started === SharingStarted.Lazily) {
        // wait for the first subscriber before collecting
        shared.subscriptionCount.first { it > 0 }
        // Once started, collection never stops, even when every subscriber leaves.
        flow.collect(shared)
    } else {
        // resetOnIdle is true only when no initial value was supplied, given as NO_VALUE.
        val resetOnIdle = initialValue === NO_VALUE
        // The strategy maps subscriber counts to commands. collectLatest cancels the running block
        // on each new command, so a START followed by STOP cancels the active flow.collect.
        // distinctUntilChanged keeps a repeated START from restarting collection.
        started.command(shared.subscriptionCount)
            .distinctUntilChanged() // only changes in command have effect
            .collectLatest { // cancels block on new emission
                when (it) {
                    SharingCommand.START -> flow.collect(shared)
                    SharingCommand.STOP -> {
                        /* do nothing */
                    }
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        // The replay cache is cleared when resetOnIdle holds; otherwise the
                        // initial value is emitted back in place of the last one.
                        if (resetOnIdle) shared.resetReplayCache() else shared.tryEmit(initialValue)
                    }
                }
            }
    }
}

suspend fun CoroutineScope.monitorGlobalSnapshot() {
  DBUtil.globalSnapshotMonitor()
}

suspend fun recordVisit(
  historyDelegate: HistoryTrackingDelegate,
  uri: String,
  visitType: VisitType,
  redirectSource: RedirectSource,
): Boolean {
  // Returns true whenever onVisited completes; if onVisited throws, the exception propagates
  // instead.
  historyDelegate.onVisited(uri, PageVisit(visitType, redirectSource))
  return true
}

suspend fun subscribeToIcons(
  browserIcons: BrowserIcons,
  store: BrowserStore,
  extension: WebExtension,
  flow: Flow<Any?>,
) {
  BrowserIconsSubscribeToUpdatesInlinedMap1(flow, 0).filterChanged(
    `BrowserIcons$$ExternalSyntheticLambda2`(18),
  ).collect(IconUpdatesCollector(extension, store, browserIcons, 5))
}

@Suppress("UNCHECKED_CAST")
suspend fun authenticate(
  feature: FirefoxAccountsAuthFeature,
  authType: AuthType,
  code: String,
  state: String,
) {
  val accountManager: FxaAccountManager = feature.accountManager
  // The fourth FxaAuthData argument is always null here.
  val data = FxaAuthData(authType, code, state, null)
  // Finish the authentication on the account manager's context
  withContext(
    accountManager.coroutineContext,
    `WindowFeature$start$1`(data, accountManager, null, 6) as suspend CoroutineScope.() -> Any?,
  )
}

suspend fun collectDistinctIcons(
  store: BrowserStore,
  result: Ref.ObjectRef<Any?>,
  items: ArrayList<Any?>,
  flow: Flow<Any?>,
) {
  // distinctUntilChanged drops consecutive equal mapped values, so the collector sees only
  // changes.
  BrowserIconsSubscribeToUpdatesInlinedMap1(flow, 27)
    .distinctUntilChanged()
    .collect(IconUpdatesCollector(store, result, items, 6))
}

internal suspend fun pushSubscription(
  feature: UnifiedPushFeature,
  uuid: UUID,
  subscription: AutoPushSubscription,
  pending: Ref.BooleanRef,
) {
  // Emit the push subscription
  feature.subscriptionFlow.emit(Pair(uuid, subscription))

  // Pauses 100 milliseconds between emitting the subscription and emitting the acknowledgement.
  delay(100L)

  // pending is cleared before the ack is emitted, so ack observers already see it as false.
  pending.element = false
  feature.ackFlow.emit(uuid)
}
