/*
 * Carries one push subscription across the Flutter channel as the list [scope, hasEndpoint];
 * toList and fromList must keep these positions in step.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** A push subscription: its scope, and whether it has an endpoint. */
public final class GeckoPushSubscription {
  public final String scope;
  public final boolean hasEndpoint;

  public GeckoPushSubscription(String scope, boolean hasEndpoint) {
    this.scope = scope;
    this.hasEndpoint = hasEndpoint;
  }

  public List toList() {
    return CollectionsKt.listOf(new Object[] {scope, hasEndpoint});
  }

  /**
   * The Boolean at index 1 is unboxed for the constructor, so a null there throws instead of
   * reading as false.
   */
  public static GeckoPushSubscription fromList(List list) {
    return new GeckoPushSubscription((String) list.get(0), (Boolean) list.get(1));
  }
}
