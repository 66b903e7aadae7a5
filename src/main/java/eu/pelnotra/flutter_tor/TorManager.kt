/*
 * Runs a Tor daemon for a Flutter plugin and drives it through Tor's control port, next to small
 * suspend extension helpers around Mozilla components, GeckoView and storage calls.
 * TorManager.start registers a status receiver, starts the daemon, reads the control port address
 * from a file, connects, authenticates and applies torrc options built from the configuration. The
 * resulting controlConnection is shared with requestNewIdentity and cleanup. stop puts a deferred
 * in stopSignal, calls cleanup to send HALT, then waits up to ten seconds for the receiver to
 * complete it on STATUS_OFF before unregistering. Logs and status go out through logHandler.
 */
package eu.pelnotra.flutter_tor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import android.widget.FrameLayout

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.feature.ContainerProxyFeature
import eu.pelnotra.flutter_mozilla_components.push.PushMessageWorker
import eu.pelnotra.flutter_mozilla_components.services.CustomTabsService
import eu.pelnotra.flutter_tor.generated.TorConfiguration
import eu.pelnotra.flutter_tor.generated.TorStatus
import eu.pelnotra.flutter_tor.generated.TransportType

import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.EventChannel.IncomingStreamRequestHandler.EventSinkImplementation

import java.io.File
import java.io.IOException
import java.net.Socket
import java.nio.charset.MalformedInputException
import java.util.UUID

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref.BooleanRef

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import mozilla.appservices.places.uniffi.InternalException
import mozilla.appservices.places.uniffi.PlacesApiException
import mozilla.appservices.remotetabs.TabsApiException
import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.browser.engine.gecko.GeckoEngineSession
import mozilla.components.browser.state.action.ContentAction.UpdatePromptRequestAction
import mozilla.components.browser.state.action.DownloadAction.RestoreDownloadsStateAction
import mozilla.components.browser.state.selector.allTabs
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.storage.sync.PlacesHistoryStorage
import mozilla.components.browser.storage.sync.PlacesStorage
import mozilla.components.browser.storage.sync.RemoteTabsStorage
import mozilla.components.browser.storage.sync.SyncClient
import mozilla.components.browser.storage.sync.Tab
import mozilla.components.browser.storage.sync.TabEntry
import mozilla.components.browser.thumbnails.storage.ThumbnailStorage
import mozilla.components.browser.thumbnails.storage.ThumbnailStorageKt.privateDiskCache
import mozilla.components.browser.thumbnails.storage.ThumbnailStorageKt.sharedDiskCache
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.prompt.PromptRequest.Popup
import mozilla.components.feature.downloads.temporary.TemporaryDownloadFeature
import mozilla.components.feature.prompts.file.FileUploadsDirCleaner
import mozilla.components.support.ktx.util.PromptAbuserDetector

import net.freehaven.tor.control.TorControlConnection

import org.json.JSONObject
import org.mozilla.geckoview.GeckoResult

import tor.TorDaemon

/**
 * Needs the connection that start sets; every exception is caught here, so callers never see a
 * failure and learn of it only from the ERR log line.
 */
suspend fun TorManager.requestNewIdentity()
{
  try {
    // With no connection, nothing is sent and the failure below is logged.
    (this.controlConnection ?: throw IllegalStateException("Tor is not running")).signal("NEWNYM")
    logHandler.sendLog("NOTICE", "Requested new Tor identity")
  }
  catch (e: Exception) {
    Log.e("TorManager", "Failed to request new identity", e)
    logHandler.sendLog("ERR", ("Failed to request new identity: " + e.message))
  }
}

fun EventSinkImplementation.markRequestEnded() {
  // getAndSet(true) lets this send happen at most once per sink, and only while this sink is still
  // the one in receivedRequest; a repeated call or an older sink sends nothing.
  if (!this.hasEnded.getAndSet(true) && (receivedRequest.get() == this)) {
    val invokeChannel = this.invokeChannel
    invokeChannel.messenger.send(invokeChannel.name, null)
  }
}

suspend fun Components.restoreDownloadsState()
{
  useCases.downloadsUseCases.restoreDownloads.store.dispatch(RestoreDownloadsStateAction)
}

suspend fun ProxyImpl.getStatus() = push.status()

suspend fun sendPart(part: JSONObject) {
  ContainerProxyFeature.extensionController.sendBackgroundMessage(part)
}

suspend fun EngineSession.closeSession()
{
  close()
}

suspend fun PushMessageWorker.ensureComponents() =
    GlobalComponents.ensureExternalComponents(applicationContext)

/**
 * Tabs with no engine session are dropped by mapNotNull; each remaining session is taken to be a
 * GeckoEngineSession.
 */
suspend fun BrowserState.purgeHistoryForAllTabs()
{
  allTabs.mapNotNull { it.engineState.engineSession }
      .forEach { (it as GeckoEngineSession).geckoSession.purgeHistory() }
}

// Asks Gecko whether the tab's page holds form data and reports the outcome to the session observers.
suspend fun TabSessionState?.checkForFormData()
{
  // A null tab or a tab without an engine session returns without notifying any observer.
  val engineSession = this?.engineState?.engineSession ?: return
  val session = engineSession as GeckoEngineSession
  session.geckoSession.containsFormData().then(
      { result ->
        session.notifyObservers { onCheckForFormData(result ?: false, true) }
        GeckoResult<Void>()
      },
      { throwable ->
        session.notifyObservers { onCheckForFormDataException(throwable) }
        GeckoResult<Void>()
      })
}

suspend fun PlacesHistoryStorage.deleteEverythingHistory() {
  // withContext with the caller's own coroutineContext keeps the work on the caller's dispatcher.
  withContext(coroutineContext) {
    val crashReporter = crashReporter
    // Each listed exception is swallowed, and any other kind propagates. The two
    // PlacesApiException subclasses must be caught before PlacesApiException itself, or the
    // general branch would take them. Malformed input and general Places errors also go to the
    // crash reporter when one is set, and internal errors go to reportRustError.
    try {
      places.writer().deleteEverything()
    } catch (e: MalformedInputException) {
      if (crashReporter != null) {
        crashReporter.submitCaughtException(e)
      }
      logger.debug(("Ignoring invalid invalid non utf-8 character when running deleteEverything"), e)
    } catch (e: PlacesApiException.OperationInterrupted) {
      logger.debug(("Ignoring expected OperationInterrupted exception when running deleteEverything"), e)
    } catch (e: PlacesApiException.UrlParseFailed) {
      logger.debug(("Ignoring invalid URL while running deleteEverything"), e)
    } catch (e: PlacesApiException) {
      if (crashReporter != null) {
        crashReporter.submitCaughtException(e)
      }
      logger.warn(("Ignoring PlacesApiException while running deleteEverything"), e)
    } catch (e: InternalException) {
      logger.error(("Ignoring internal uniffi places exception when running deleteEverything"), e)
      reportRustError(e)
    }
  }
}

suspend fun PlacesStorage.runHistoryMaintenance() {
  withContext(coroutineContext) {
    // 75 MB here is 75 × 1,048,576 = 78,643,200 bytes.
    places.writer().runMaintenance(78643200u /* 75 MB */)
  }
}

suspend fun RemoteTabsStorage.getSnapshot(): Map<SyncClient, List<Tab>> {
  return try {
    // Each client becomes one SyncClient entry; if two records share a clientId, toMap keeps the
    // last.
    api.getAll().map { clientTabs ->

      val remoteTabs = clientTabs.remoteTabs.map { remoteTabRecord ->
        val title = remoteTabRecord.title

        val iconUrl = remoteTabRecord.icon

        // Entries are urlHistory reversed, while active is urlHistory.lastIndex. With three URLs,
        // active is 2, which in the reversed list points at urlHistory[0]. An empty history gives
        // -1.
        Tab(
            entries = remoteTabRecord.urlHistory.map { url ->
          TabEntry(title, url, iconUrl)
        }.reversed(),
            active = (remoteTabRecord.urlHistory.lastIndex),
            lastUsed = (remoteTabRecord.lastUsed),
            inactive = remoteTabRecord.inactive
        )
      }
      val client = SyncClient(clientTabs.clientId)
      client to remoteTabs
    }.toMap()
  } catch (e: TabsApiException) {
    // Any TabsApiException looks the same to callers as having no remote clients.
    emptyMap()
  }
}

suspend fun ThumbnailStorage.clear() {
  coroutineScope {
    logger.debug("Cleared all thumbnails from disk")
    // Both the shared and the private thumbnail caches are cleared, in that order.
    sharedDiskCache.clear(context)
    privateDiskCache.clear(context)
  }
}

suspend fun CustomTabsService.warmUpEngine()
{
  (engine as GeckoEngine).runtime.warmUp()
}

suspend fun TemporaryDownloadFeature.deleteShareCache()
{
  logger.debug("Deleting previous cache of shared files")
  // listFiles gives null when the directory is missing or is not a directory, and then nothing is
  // deleted.
  val files = File(context.cacheDir, "mozac_share_cache").listFiles() ?: return

  for (file in files) {
    // deleteRecursively returns false after a partial delete, and the parts it managed to remove
    // stay removed.
    if (!file.deleteRecursively()) {
      logger.debug("Cleanup incomplete: some files were locked or could not be removed.")
      // Goes on with the next file, so one that cannot be removed leaves only itself on disk.
      continue
    }
  }
}

suspend fun UpdatePromptRequestAction.denyPopup()
{
  (promptRequest as Popup).onDeny()
}

suspend fun BottomSheetDialog.expandBottomSheet()
{
  // The !! throws if the dialog has no view with the design_bottom_sheet id.
  val view = findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
  BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED
}

suspend fun FileUploadsDirCleaner.getCacheDir(): File
{
  return cacheDir
}

suspend fun EventChannel.finishNoOp()
{

}

suspend fun PromptAbuserDetector.updateAbuseState()
{
  updateJSDialogAbusedState()
}

suspend fun BooleanRef.getActive(id: UUID): Boolean {
  return element
}

suspend fun runPushCallback(callback: () -> Unit) {
  callback()
}

/**
 * Owns the control socket and connection opened by start, plus the receiver registration that
 * unregisterReceivers undoes.
 */
class TorManager(var logHandler: LogHandler)
{
  /**
   * Set only after authentication and setConf succeed, and cleared by cleanup.
   */
  var controlConnection: TorControlConnection? = null

  /** Completed with true when Tor reports STATUS_OFF while [stop] waits for it; null otherwise. */
  @Volatile var stopSignal: CompletableDeferred<Boolean>? = null

  private var controlSocket: Socket? = null
  /**
   * Keeps the context the receiver was registered with, so unregistering uses the same one, and a
   * second call does nothing.
   */
  private var receiverContext: Context? = null

  private val statusReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // Only STATUS_OFF is acted on; any other status broadcast is ignored.
      if (intent.getStringExtra(TorDaemon.EXTRA_STATUS) == TorDaemon.STATUS_OFF) {
        // complete does nothing when stopSignal is null or already completed, so repeated
        // STATUS_OFF broadcasts are harmless.
        stopSignal?.complete(true)
        logHandler.sendStatus(TorStatus(false, null, 0L, null, null))
      }
    }
  }

  /**
   * Starts Tor with its data in the app's files, connects to its control port, applies
   * [configuration] and returns Tor's status, which Dart also gets as a status event.
   */
  suspend fun start(context: Context, configuration: TorConfiguration): TorStatus = withContext(Dispatchers.IO) {
    logHandler.sendLog("NOTICE", "Starting Tor...")
    // Registered before the daemon starts, so a STATUS_OFF sent during startup still reaches the
    // receiver; RECEIVER_NOT_EXPORTED keeps other apps from delivering to it.
    context.registerReceiver(statusReceiver, IntentFilter(TorDaemon.ACTION_STATUS), Context.RECEIVER_NOT_EXPORTED)
    receiverContext = context
    val dataDirectory = File(context.filesDir, "tor")
    TorDaemon.start(context, dataDirectory)
    // Tor writes "PORT=<host>:<port>" of its control port to this file.
    val address = File(dataDirectory, TorDaemon.CONTROL_PORT_FILE).readText().trim().removePrefix("PORT=")
    val socket = Socket(address.substringBeforeLast(':'), address.substringAfterLast(':').toInt())
    controlSocket = socket
    val connection = TorControlConnection(socket)
    // The reader thread must run before any command, since it is the one that reads Tor's replies;
    // true makes it a daemon thread.
    connection.launchThread(true)
    // An empty password is sent, so this succeeds only when Tor accepts authentication without a
    // secret.
    connection.authenticate(ByteArray(0))
    // If setConf throws, controlConnection stays null while controlSocket is already set.
    connection.setConf(torrcLines(configuration))
    controlConnection = connection
    val phase = connection.getInfo("status/bootstrap-phase")
    // A phase such as "NOTICE BOOTSTRAP PROGRESS=45 TAG=conn" gives 45; with no PROGRESS field the
    // value is 0.
    val progress = Regex("PROGRESS=(\\d+)").find(phase)?.groupValues?.get(1)?.toLong() ?: 0L
    val status = TorStatus(true, null, progress, null, null)
    logHandler.sendLog("NOTICE", "Tor started: $phase")
    logHandler.sendStatus(status)
    status
  }

  /** The torrc lines of [configuration]: bridges unless the transport is NONE, entry and exit countries. */
  private fun torrcLines(configuration: TorConfiguration): List<String> {
    val lines = ArrayList<String>()
    // Null entries, non-string entries and blank lines are dropped before the bridge check.
    val bridges = configuration.bridgeLines.orEmpty().filterIsInstance<String>().filter { it.isNotBlank() }
    // With transport NONE, bridge lines are ignored even when some are given, and no UseBridges
    // line is written.
    if (configuration.transport != TransportType.NONE && bridges.isNotEmpty()) {
      lines.add("UseBridges 1")
      bridges.forEach { lines.add("Bridge " + it.trim()) }
    }
    // Countries come as "de, fr" and go to Tor as "{de},{fr}".
    for ((option, countries) in listOf("EntryNodes" to configuration.entryNodeCountries, "ExitNodes" to configuration.exitNodeCountries)) {
      val codes = countries.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
      // For example, " de, ,fr " becomes "EntryNodes {de},{fr}"; a null or empty list adds no
      // line.
      if (codes.isNotEmpty()) lines.add(option + " " + codes.joinToString(",") { "{$it}" })
    }
    // A null strictNodes leaves Tor's own default in place.
    configuration.strictNodes?.let { lines.add("StrictNodes " + (if (it) 1 else 0)) }
    return lines
  }

  /** Halts Tor through its control port and closes the connection; with no connection it does nothing. */
  fun cleanup() {
    val connection = controlConnection ?: return
    // Clearing the field first makes a second cleanup call return at once, and stop's error path
    // relies on this.
    controlConnection = null
    try {
      connection.shutdownTor("HALT")
    } catch (e: IOException) {
      Log.w("TorManager", "Tor did not take HALT", e)
    }
    // The socket is closed even when HALT fails with an IOException; any other exception skips the
    // close.
    controlSocket?.close()
    controlSocket = null
  }

  /** Stops listening for Tor's status. */
  fun unregisterReceivers() {
    receiverContext?.unregisterReceiver(statusReceiver)
    receiverContext = null
  }
}

internal suspend fun TorManager.stop() {
    logHandler.sendLog("NOTICE", "Stopping Tor...")

    val offSignal = CompletableDeferred<Boolean>()
    // Published before cleanup, so a STATUS_OFF caused by HALT finds a deferred to complete.
    stopSignal = offSignal

    try {
        cleanup()

        // Wait for the STATUS_OFF signal, but give up after 10 seconds
        val stopped = withTimeoutOrNull(10000L) {
            offSignal.await()
        }

        if (stopped != true) {
            Log.w("TorManager", "Did not receive STATUS_OFF within 10000ms \u2014 proceeding anyway")
        }

        logHandler.sendLog("NOTICE", "Tor stopped")
    } catch (e: Exception) {
        Log.e("TorManager", "Error stopping Tor", e)
        // If the first cleanup already cleared the connection, this call returns at once.
        cleanup()
    } finally {
        // Runs on success, timeout and error alike, so the receiver is always unregistered and
        // stopSignal reset when stop ends.
        stopSignal = null
        unregisterReceivers()
    }
}
