package androidx.compose.ui.node

import eu.pelnotra.flutter_singbox_proxy.LibboxRuntime
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyRuntimeEndpoint
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyRuntimeOptions
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyRuntimeState
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyRuntimeStatus

/**
 * The sing-box proxy controller (the app's own class, under the Compose name that the shrunk build
 * gave it): the runtime it drives and what the proxy runs with. Changes are made under [lock].
 */
class NodeChain(runtime: LibboxRuntime) {
  /** The controller's lock. */
  val lock = Any()

  /** The runtime that the controller drives. */
  val runtime: LibboxRuntime = runtime

  /** The endpoints that the running proxy serves. */
  var endpoints: List<SingboxProxyRuntimeEndpoint> = emptyList()

  /** The options that the proxy runs with. */
  var options = SingboxProxyRuntimeOptions(null, true, null, null)

  /** The runtime's state. */
  var state = SingboxProxyRuntimeState(SingboxProxyRuntimeStatus.STOPPED, emptyList(), null)

  /** The listener of state changes, a `(SingboxProxyRuntimeState) -> Unit`, or null. */
  var stateListener: Any? = null

  /** The listener of the proxy's log messages, a `(SingboxProxyLogMessage) -> Unit`, or null. */
  var logListener: Any? = null
}
