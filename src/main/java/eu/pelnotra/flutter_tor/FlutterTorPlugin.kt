package eu.pelnotra.flutter_tor

import android.content.Context
import androidx.compose.runtime.RecomposerExternalSyntheticLambda6
import eu.pelnotra.flutter_tor.generated.TorApi
import eu.pelnotra.flutter_tor.generated.TorConfiguration
import eu.pelnotra.flutter_tor.generated.TorLogApi
import eu.pelnotra.flutter_tor.generated.TorStatus
import io.flutter.embedding.engine.plugins.FlutterPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Tor plugin: Dart starts and stops Tor and asks for a new identity through TorApi; the Tor
 * manager's log messages and Tor's status go back through TorLogApi.
 */
class FlutterTorPlugin : FlutterPlugin, TorApi {
  private lateinit var context: Context
  private lateinit var torManager: TorManager
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    context = binding.applicationContext
    torManager = TorManager(LogHandler(TorLogApi(binding.binaryMessenger)))
    TorApi.setUp(binding.binaryMessenger, this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    TorApi.setUp(binding.binaryMessenger, null)
  }

  // No lambda in this method: the app's build has its own coroutine class FlutterTorPlugin$startTor$1.
  override fun startTor(configuration: TorConfiguration, callback: (Result<TorStatus>) -> Unit) =
      launchStart(configuration, callback)

  private fun launchStart(configuration: TorConfiguration, callback: (Result<TorStatus>) -> Unit) =
      answer(callback, 16) { torManager.start(context, configuration) }

  override fun stopTor(callback: (Result<Unit>) -> Unit) = answer(callback, 17) { torManager.stop() }

  override fun requestNewIdentity(callback: (Result<Unit>) -> Unit) =
      answer(callback, 20) { torManager.requestNewIdentity() }

  /**
   * Runs [job] off the main thread, then hands its result to [callback] on the main thread: a value
   * through `RecomposerExternalSyntheticLambda6` [replyId], a failure as it is.
   */
  private fun <T> answer(callback: (Result<T>) -> Unit, replyId: Int, job: suspend () -> T) {
    scope.launch {
      val result = try {
        Result.success(job())
      } catch (e: Exception) {
        Result.failure<T>(e)
      }
      withContext(Dispatchers.Main) {
        result.fold({ RecomposerExternalSyntheticLambda6(replyId, callback, it).invoke() }, { callback(result) })
      }
    }
  }
}
