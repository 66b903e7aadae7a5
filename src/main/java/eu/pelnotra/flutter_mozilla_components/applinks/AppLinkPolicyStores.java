/*
 * Exposes one static concurrent map for policy stores, shared process-wide.
 */
package eu.pelnotra.flutter_mozilla_components.applinks;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AppLinkPolicyStores {
    public static final ConcurrentHashMap stores = new ConcurrentHashMap();
}
