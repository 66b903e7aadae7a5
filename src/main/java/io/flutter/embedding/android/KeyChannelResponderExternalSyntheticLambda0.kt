/*
 * Routes callbacks from Flutter message and method channels, GeckoView results, the activity
 * result API and view traversal through one object. Its integer classId picks the branch, and its
 * target holds the receiver that each branch casts and calls. Channel messages arrive as lists.
 * The fetch, icon and public-suffix branches convert the first element and launch a coroutine on
 * the implementation's shared scope, while the other message branches call synchronously and reply
 * at once. GeckoResult listeners forward into the target and return an empty GeckoResult, and the
 * key-event reply unwraps a nested instance of this class to report whether the key was handled.
 */
package io.flutter.embedding.android

import android.net.Uri
import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.`Recomposer$$ExternalSyntheticLambda0`
import androidx.media3.common.FlagSet
import androidx.room.`RoomDatabase$$ExternalSyntheticLambda1`
import androidx.work.impl.utils.`WorkForegroundUpdater$$ExternalSyntheticLambda0`

import eu.pelnotra.flutter_mozilla_components.`BaseBrowserFragment$$ExternalSyntheticLambda5`
import eu.pelnotra.flutter_mozilla_components.api.GeckoFetchApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoIconsApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoPublicSuffixListApiImpl
import eu.pelnotra.flutter_mozilla_components.pigeons.CustomSelectionAction
import eu.pelnotra.flutter_mozilla_components.pigeons.FlutterError
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchApiReplyHandler
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchRequest
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoHeader
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoMlApiReplyHandler
import eu.pelnotra.flutter_mozilla_components.pigeons.IconRequest
import eu.pelnotra.flutter_tor.`FlutterTorPlugin$startTor$1`
import eu.pelnotra.flutter_tor.ProxyImpl
import eu.pelnotra.gecko.MainActivity
import eu.pelnotra.simple_intent_receiver.SimpleIntentReceiverPlugin
import eu.pelnotra.simple_intent_receiver.pigeons.IntentHost
import eu.pelnotra.speech_to_text_dialog.pigeons.SpeechToTextApi

import io.flutter.embedding.engine.`FlutterJNI$$ExternalSyntheticLambda0`
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.util.ViewUtils

import java.io.ByteArrayInputStream
import java.util.concurrent.TimeUnit

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import mozilla.components.browser.engine.gecko.webextension.GeckoWebExtensionException
import mozilla.components.browser.state.engine.middleware.`TranslationsMiddleware$getLanguageSetting$2$1`
import mozilla.components.concept.engine.ai.AIFeaturesError.UnknownError
import mozilla.components.concept.fetch.MutableHeaders
import mozilla.components.concept.fetch.Request
import mozilla.components.feature.addons.`AddonManager$$ExternalSyntheticLambda9`
import mozilla.components.feature.prompts.PromptFeature
import mozilla.components.lib.state.`Store$$ExternalSyntheticLambda1`
import mozilla.components.service.fxa.`UtilsKt$$ExternalSyntheticLambda1`

import org.json.JSONException
import org.json.JSONObject
import org.mozilla.experiments.nimbus.`Nimbus$$ExternalSyntheticLambda5`
import org.mozilla.geckoview.AIFeaturesController
import org.mozilla.geckoview.GeckoResult

// Shared callback object; classId selects which behaviour each callback performs on target.
class `KeyChannelResponder$$ExternalSyntheticLambda0`(@JvmField val target: Any?, @JvmField val classId: Int)  : BasicMessageChannel.MessageHandler<Any?>, MethodChannel.MethodCallHandler, BasicMessageChannel.Reply<Any?>, ViewUtils.ViewVisitor, GeckoResult.OnValueListener<Any?, Any?>, GeckoResult.OnExceptionListener<Any?>,
    ActivityResultCallback<Any?> {
  /**
   * With classId 28 the result is a single nullable Uri, and a null Uri is ignored without
   * touching the feature. Every other classId expects a list of Uris. Either way the target is
   * invoked to get the current PromptFeature, and if that is null the result is dropped.
   */
  override fun onActivityResult(result: Any?) {
    when(classId){
      28 -> {
        val value = result as Uri?
        value?.let {
          val feature =
            ((target as `BaseBrowserFragment$$ExternalSyntheticLambda5`).`invoke`() as PromptFeature?)
          feature?.onAndroidPhotoPickerResult(arrayOf(value))
        }
        return
      }
    }
    // The non-28 result is cast to a non-null list, so an empty selection still reaches the
    // feature, as an empty array.
    val value = result as List<Uri>
    val feature =
      ((target as `BaseBrowserFragment$$ExternalSyntheticLambda5`).`invoke`() as PromptFeature?)
    feature?.onAndroidPhotoPickerResult(value.toTypedArray())

  }

  /**
   * Each listed classId passes the throwable to the target. For 21 the throwable is first wrapped
   * as a web-extension exception, and 25 ignores it and passes false. Every branch returns a fresh
   * empty GeckoResult, and any unlisted classId falls through to the error mapping below.
   */
  override fun onException(exception: Throwable): GeckoResult<Any?> {
    when(classId){
      22 -> {
        (target as `Store$$ExternalSyntheticLambda1`).`invoke`(exception)
        return GeckoResult()
      }
      21 -> {
        (target as `Store$$ExternalSyntheticLambda1`).`invoke`(
          GeckoWebExtensionException.createWebExtensionException(exception)
        )
        return GeckoResult()
      }
      14 -> {
        (target as (Throwable) -> Any?).`invoke`(exception)
        return GeckoResult()
      }
      12 -> {
        (target as `AddonManager$$ExternalSyntheticLambda9`).`invoke`(exception)
        return GeckoResult()
      }
      11 -> {
        (target as `Recomposer$$ExternalSyntheticLambda0`).`invoke`(exception)
        return GeckoResult()
      }
      23 -> {
        (target as `AddonManager$$ExternalSyntheticLambda9`).`invoke`(exception)
        return GeckoResult()
      }
      19 -> {
        (target as `Recomposer$$ExternalSyntheticLambda0`).`invoke`(exception)
        return GeckoResult()
      }
      25 -> {
        (target as (Boolean) -> Any?).`invoke`(false)
        return GeckoResult()
      }
      15 -> {
        (target as `UtilsKt$$ExternalSyntheticLambda1`).`invoke`(exception)
        return GeckoResult()
      }
      17 -> {
        (target as (Throwable) -> Any?).`invoke`(exception)
        return GeckoResult()
      }
      24 -> {
        (target as `Nimbus$$ExternalSyntheticLambda5`).`invoke`(exception)
        return GeckoResult()
      }
    }
    // AIFeaturesException codes -5 through -2 each map to their own second argument of
    // UnknownError, while any other code, or any other exception type, gets 0. For example, code
    // -3 becomes UnknownError(exception, 4).
    val engineKnownError =
      if (exception is AIFeaturesController.AIFeaturesException) {
        when(exception.code){
          -5 -> UnknownError(exception, 1)
          -4 -> UnknownError(exception, 3)
          -3 -> UnknownError(exception, 4)
          -2 -> UnknownError(exception, 2)

          else -> UnknownError(exception, 0)
        }
      } else {
        UnknownError(exception, 0)
      }
    (target as `TranslationsMiddleware$getLanguageSetting$2$1`).`invoke`(engineKnownError)
    return GeckoResult()
  }

  /**
   * The first list element is the argument. Branches that return without calling reply leave
   * answering to the handler built around reply and passed into the launched coroutine.
   */
  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    when(classId){
      1 -> {
        val impl = target as GeckoFetchApiImpl
        val args = message as List<*>
        val request = args[0] as GeckoFetchRequest
        val callback = GeckoFetchApiReplyHandler(reply, 0)
        // Headers start empty and are appended one by one in the order the request lists them.
        val headers = MutableHeaders(*arrayOf())
        (request.headers as List<GeckoHeader>).forEach {
          headers.append(it.key, it.value)
        }
        val fetchURL = request.url
        // The request's method enum is mapped by ordinal, so its constants must stay in the order
        // GET through TRACE. An ordinal above 7 reaches the no-match throw, and no reply is sent.
        val fetchMethod = when (request.method.ordinal){
          0 -> Request.Method.GET
          1 -> Request.Method.HEAD
          2 -> Request.Method.POST
          3 -> Request.Method.PUT
          4 -> Request.Method.DELETE
          5 -> Request.Method.CONNECT
          6 -> Request.Method.OPTIONS
          7 -> Request.Method.TRACE
          else -> {
            `FlutterJNI$$ExternalSyntheticLambda0`.throwNoWhenBranchMatched()
            return
          }
        }
        // Timeouts are optional. When present, the millisecond count is paired with MILLISECONDS,
        // and a null value is passed on as null.
        val fetchConnectTimeout = request.connectTimeoutMillis?.let {
          Pair(
            it,
            TimeUnit.MILLISECONDS
          )
        }
        val fetchReadTimeout = request.readTimeoutMillis?.let {
          Pair(
            it,
            TimeUnit.MILLISECONDS
          )
        }
        // A present body is turned into a byte array and wrapped in an in-memory stream. No body
        // gives a null Body.
        val fetchBody = request.body?.let {
          Request.Body(
            ByteArrayInputStream(it.toByteArray())
          )
        }
        // Redirect and cookie policy are mapped by ordinal the same way, accepting only 0 and 1,
        // so their enum order must match FOLLOW/MANUAL and INCLUDE/OMIT.
        val fetchRedirect = when (request.redirect.ordinal){
          0 -> Request.Redirect.FOLLOW
          1 -> Request.Redirect.MANUAL
          else -> {
            `FlutterJNI$$ExternalSyntheticLambda0`.throwNoWhenBranchMatched()
            return
          }
        }
        val fetchCookiePolicy = when (request.cookiePolicy.ordinal){
          0 -> Request.CookiePolicy.INCLUDE
          1 -> Request.CookiePolicy.OMIT
          else -> {
            `FlutterJNI$$ExternalSyntheticLambda0`.throwNoWhenBranchMatched()
            return
          }
        }
        val fetchRequest = Request(
          fetchURL,
          fetchMethod,
          headers,
          fetchConnectTimeout,
          fetchReadTimeout,
          fetchBody,
          fetchRedirect,
          fetchCookiePolicy,
          request.useCaches,
          request.private,
          request.useOhttp
        )
        // These two values are set on the built Request rather than passed to its constructor.
        fetchRequest.referrerUrl = request.referrerUrl
        fetchRequest.conservative = request.conservative

        // This handler returns right away without replying. The answer is left to the
        // GeckoFetchApiReplyHandler that wraps reply and is handed to the coroutine.
        GeckoFetchApiImpl.coroutineScope.launch(
          block = `FlutterTorPlugin$startTor$1`(impl, fetchRequest, callback, null, 2) as suspend CoroutineScope.() -> Unit,
        )
        return
      }

      2 -> {
        // Follows the fetch pattern: only the first list element is read, and the reply is left to
        // the handler built around reply.
        val impl = target as GeckoIconsApiImpl
        val args = message as List<*>
        val request = args[0] as IconRequest
        val callback = GeckoMlApiReplyHandler(reply, 7)
        GeckoIconsApiImpl.coroutineScope.launch(
          block = `FlutterTorPlugin$startTor$1`(impl, request, callback, null, 5) as suspend CoroutineScope.() -> Unit,
        )
        return
      }

      3 -> {
        // Same asynchronous pattern as the icon branch, with the string argument passed to the
        // coroutine unchanged.
        val impl = target as GeckoPublicSuffixListApiImpl
        val args = message as List<*>
        val suffix = args[0] as String
        val callback = GeckoMlApiReplyHandler(reply, 15)
        GeckoPublicSuffixListApiImpl.coroutineScope.launch(
          block = `FlutterTorPlugin$startTor$1`(impl, suffix, callback, null, 6) as suspend CoroutineScope.() -> Unit,
        )
        return
      }

      // setActions runs synchronously. On success the reply is a one-element list holding null.
      4 -> {
        val impl = target as ProxyImpl
        val args = message as List<*>
        @Suppress("UNCHECKED_CAST")
        val actions = args[0] as List<CustomSelectionAction>
        var wrapped: List<Any?>
        try {
          impl.setActions(actions)
          wrapped = listOf(null)
        } catch (throwable: Throwable) {
          // A FlutterError keeps its own code, message and details. Any other throwable becomes
          // its simple class name, its toString, and a string joining its cause with the full
          // stack trace, so the reply always has three elements on failure.
          wrapped = if ((throwable is FlutterError)) {
            listOf(
              throwable.code,
              throwable.message,
              throwable.details
            )
          } else {
            listOf(
              throwable.javaClass.getSimpleName(),
              throwable.toString(),
              "Cause: " + throwable.cause + ", Stacktrace: " + Log.getStackTraceString(
                throwable
              )
            )
          }
        }
        reply.reply(wrapped)
        return
      }

      // The pending initial intent is handed out once: it is read and then cleared. A repeated
      // call therefore replies with a list holding null.
      6 -> {
        val host = target as IntentHost
        val wrapped: List<Any?> = try {
          val receiver = host as SimpleIntentReceiverPlugin
          val intentToDispatch = receiver.pendingInitialIntent
          receiver.pendingInitialIntent = null
          listOf(intentToDispatch)
        } catch (throwable: Throwable) {
          // Each plugin has its own FlutterError class, so this check matches only the intent
          // receiver's error type. Every other throwable takes the generic three-field form.
          if (throwable is eu.pelnotra.simple_intent_receiver.pigeons.FlutterError) {
            listOf(
              throwable.code,
              throwable.message,
              throwable.details
            )
          } else {
            listOf(
              throwable.javaClass.simpleName,
              throwable.toString(),
              "Cause: " + throwable.cause + ", Stacktrace: " + Log.getStackTraceString(
                throwable
              )
            )
          }
        }
        reply.reply(wrapped)
        return
      }

      else -> {
        // Every classId not matched above lands here. The first argument may be null and is passed
        // to showDialog as is, and the result is wrapped in a one-element list, with failures
        // encoded like the branches above.
        val api = target as SpeechToTextApi
        val args = message as List<*>
        val text = args[0] as String?
        val wrapped: List<Any?> = try {
          listOf((api as ProxyImpl).showDialog(text))
        } catch (throwable: Throwable) {
          if (throwable is eu.pelnotra.speech_to_text_dialog.pigeons.FlutterError) {
            listOf(
              throwable.code,
              throwable.message,
              throwable.details
            )
          } else {
            listOf(
              throwable.javaClass.simpleName,
              throwable.toString(),
              "Cause: " + throwable.cause + ", Stacktrace: " + Log.getStackTraceString(
                throwable
              )
            )
          }
        }
        reply.reply(wrapped)
        return
      }
    }
  }

  /**
   * Only the method name moveTaskToBack is recognised, and classId and arguments are ignored.
   * Passing true lets the task move back even when this activity is not its root, and success is
   * reported with null. Any other method name is answered with notImplemented.
   */
  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    if (call.method == "moveTaskToBack"){
      (target as MainActivity).moveTaskToBack(true)
      result.success(null)
      return
    }
    result.notImplemented()
  }

  /**
   * The value itself is never read. ClassIds 16, 18, 13 and any unlisted id invoke the target as a
   * no-argument function, 20 and 10 invoke their typed targets, and each returns an empty
   * GeckoResult.
   */
  override fun onValue(value: Any?): GeckoResult<Any?> {
    when(classId) {
      16 -> {
        (target as () -> Any?).`invoke`()
        return GeckoResult()
      }
    }
    when(classId) {
      20-> {
        (target as `WorkForegroundUpdater$$ExternalSyntheticLambda0`).`invoke`()
        return GeckoResult()
      }
    }
    when(classId) {
      18-> {
        (target as () -> Any?).`invoke`()
        return GeckoResult()
      }
    }
    when(classId) {
      10-> {
        (target as `RoomDatabase$$ExternalSyntheticLambda1`).`invoke`()
        return GeckoResult()
      }
    }
    when(classId) {
      13-> {
        (target as () -> Any?).`invoke`()
        return GeckoResult()
      }
    }
    (target as () -> Any?).`invoke`()
    return GeckoResult()
  }

  /**
   * A null response leaves wasHandled false. If the handled key is missing or cannot be read as a
   * boolean, the error is logged and wasHandled also stays false. In every such case the key event
   * is reported as unhandled.
   */
  override fun reply(response: Any?) {
    val envelope = response as JSONObject?
    var wasHandled = false
    try {
      if (envelope != null) {
        wasHandled = envelope.getBoolean("handled")
      }
    } catch (e: JSONException) {
      Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
    }
    // The target here is itself an instance of this class, and its own target is the
    // FlagSet.Builder that receives the outcome, so the nesting must be kept when constructing it.
    val keyEventListener = target as `KeyChannelResponder$$ExternalSyntheticLambda0`
    (keyEventListener.target as FlagSet.Builder).onKeyEventHandled(wasHandled)

  }

  /**
   * Returns true on the first class in the array that the view is an instance of. It returns false
   * when none match or the array is empty, and a null array throws NullPointerException at the !!
   * below.
   */
  override fun run(view: View): Boolean {
    val ignoreClasses = target as Array<Class<*>>?
    for (i in ignoreClasses!!.indices){
      if (ignoreClasses[i].isInstance(view)){
        return true
      }
    }
    return false
  }


}
