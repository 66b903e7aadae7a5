// Stand-in for GeckoView's GeckoRuntime (host: the Gecko engine is not part of this build; nothing is
// rendered). It keeps the settings it was made with, its storage controller and whether it was shut down.
package org.mozilla.geckoview;

import android.content.Context;

/** The engine's process-wide runtime. */
public class GeckoRuntime {
    private final Context context;
    private final GeckoRuntimeSettings settings;
    private boolean shutDown;
    private final WebExtensionController webExtensionController = new WebExtensionController();
    private final StorageController storageController = new StorageController();

    private GeckoRuntime(Context context, GeckoRuntimeSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    public static GeckoRuntime create(Context context, GeckoRuntimeSettings settings) {
        return new GeckoRuntime(context.getApplicationContext(), settings);
    }

    public GeckoRuntimeSettings getSettings() {
        return settings;
    }

    public StorageController getStorageController() {
        return storageController;
    }

    /** Readies the engine for a page to come; the stand-in has nothing to ready. */
    public void warmUp() {
    }

    public void shutdown() {
        shutDown = true;
    }

    public boolean isShutDown() {
        return shutDown;
    }

    public WebExtensionController getWebExtensionController() {
        return webExtensionController;
    }
}
