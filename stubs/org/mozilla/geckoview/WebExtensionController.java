// Stand-in for GeckoView's WebExtensionController (host: no extension code runs here). It installs
// extensions from local packages (file: URIs) and from http(s) URLs (the package is downloaded off the
// main thread, and the result comes on the main thread), keeps the installed ones for the runtime's
// life, and updates one by reading its package again.
package org.mozilla.geckoview;

import org.mozilla.gecko.util.ThreadUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Installs and manages the runtime's web extensions. */
public class WebExtensionController {
    private final Map<String, WebExtension> installed = new LinkedHashMap<>();

    public GeckoResult<WebExtension> install(String uri) {
        return read(uri).then(this::put);
    }

    public synchronized GeckoResult<Void> uninstall(WebExtension extension) {
        return installed.remove(extension.id) != null ? GeckoResult.fromValue(null)
                : notInstalled(extension);
    }

    public GeckoResult<WebExtension> enable(WebExtension extension) {
        return change(extension, true, extension.metaData.allowedInPrivateBrowsing);
    }

    public GeckoResult<WebExtension> disable(WebExtension extension) {
        return change(extension, false, extension.metaData.allowedInPrivateBrowsing);
    }

    public GeckoResult<WebExtension> setAllowedInPrivateBrowsing(WebExtension extension, boolean allowed) {
        return change(extension, extension.metaData.enabled, allowed);
    }

    /** The extension read again from where it was installed from, or null when its version is the same. */
    public synchronized GeckoResult<WebExtension> update(WebExtension extension) {
        WebExtension current = installed.get(extension.id);
        if (current == null) {
            return notInstalled(extension);
        }
        return read(current.location).then(read -> read.metaData.version.equals(current.metaData.version) ? GeckoResult.fromValue(null)
                : put(read.with(current.metaData.enabled, current.metaData.allowedInPrivateBrowsing)));
    }

    /** The package at this location read: a local one at once, a remote one once it is downloaded. */
    private static GeckoResult<WebExtension> read(String location) {
        if (!WebExtension.isRemote(location)) {
            try {
                return GeckoResult.fromValue(WebExtension.fromPackage(location));
            } catch (Exception e) {
                return GeckoResult.fromException(e);
            }
        }
        GeckoResult<WebExtension> result = new GeckoResult<>();
        new Thread(() -> {
            try {
                WebExtension read = WebExtension.fromPackage(location);
                ThreadUtils.runOnUiThread(() -> result.complete(read));
            } catch (Exception e) {
                ThreadUtils.runOnUiThread(() -> result.completeExceptionally(e));
            }
        }, "extension download").start();
        return result;
    }

    public synchronized GeckoResult<List<WebExtension>> list() {
        return GeckoResult.fromValue(new ArrayList<>(installed.values()));
    }

    private synchronized GeckoResult<WebExtension> change(WebExtension extension, boolean enabled, boolean allowedInPrivateBrowsing) {
        if (!installed.containsKey(extension.id)) {
            return notInstalled(extension);
        }
        return put(installed.get(extension.id).with(enabled, allowedInPrivateBrowsing));
    }

    private static <T> GeckoResult<T> notInstalled(WebExtension extension) {
        return GeckoResult.fromException(new IllegalStateException(extension.id + " is not installed"));
    }

    private synchronized GeckoResult<WebExtension> put(WebExtension extension) {
        installed.put(extension.id, extension);
        return GeckoResult.fromValue(extension);
    }
}
