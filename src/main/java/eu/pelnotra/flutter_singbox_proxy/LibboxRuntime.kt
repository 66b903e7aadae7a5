package eu.pelnotra.flutter_singbox_proxy

import java.lang.reflect.InvocationTargetException

/**
 * The sing-box runtime: the objects of libbox (sing-box's native proxy library) that run a proxy,
 * and their stop. libbox comes with the app at run time and is reached by reflection, so no libbox
 * type is named here.
 */
class LibboxRuntime {
  /** The running box service (the proxy itself), or null. */
  var boxService: Any? = null

  /** The DNS-over-HTTPS URL that resolves the proxy servers' names while the proxy starts. */
  var bootstrapDohUrl: String? = null

  /** The client that takes the proxy's status and logs from the command server, or null. */
  var commandClient: Any? = null

  var commandServer: Any? = null

  var commandServerStarted = false

  /** Closes the box service, if one runs; the field is cleared first, so a failed close is not retried. */
  @Synchronized
  fun stopService() {
    val service = boxService ?: return
    boxService = null
    invoke(service, "close")
  }

  companion object {
    /** Calls the public method [name], without arguments, of a libbox object; what it throws is thrown as is. */
    @JvmStatic
    fun invoke(target: Any, name: String): Any? {
      try {
        return target.javaClass.getMethod(name).invoke(target)
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }
  }
}
