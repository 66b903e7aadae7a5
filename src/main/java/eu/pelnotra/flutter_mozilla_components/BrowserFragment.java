/*
 * Browser fragment that creates the Gecko engine view, stores it on the shared Components so other
 * code can reach it, and clears that reference when the view is destroyed. When engine setup
 * completes, any toolbar height saved in the global viewport holder is applied to the stored view,
 * and then readiness is reported. Back presses go to the reader view feature first, and keyboard
 * visibility tracking starts with each created view.
 */
package eu.pelnotra.flutter_mozilla_components;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.room.concurrent.FileLock;

import eu.pelnotra.flutter_mozilla_components.feature.KeyboardVisibilityFeature;

import kotlin.Lazy;

import mozilla.components.browser.engine.gecko.GeckoEngine;
import mozilla.components.browser.engine.gecko.GeckoEngineView;
import mozilla.components.concept.engine.EngineView;

public final class BrowserFragment extends BaseBrowserFragment {
    @Override
    public GeckoEngineView createEngine(Components components) {
        components.getClass();
        // The cast assumes the core engine is a GeckoEngine. Any other engine type throws
        // ClassCastException here.
        GeckoEngine mainBrowserEngine = (GeckoEngine) components.getCore().getEngine();
        GeckoEngineView geckoEngineView = mainBrowserEngine.createView(requireContext(), null);
        geckoEngineView.setSelectionActionDelegate(components.selectionAction);
        // Stored so that onEngineSetupComplete can find the view later. onDestroyView sets it back
        // to null.
        components.mainBrowserEngineView = geckoEngineView;
        return geckoEngineView;
    }


    @Override
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // Short-circuit evaluation means super.onBackPressed runs only when the reader view did
        // not handle the press.
        return readerViewFeature.onBackPressed() || super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference stops later code from resizing a view that no longer exists.
        getComponents().mainBrowserEngineView = null;
    }
    @Override
    public void onEngineSetupComplete() {

        FileLock viewportApi = GlobalComponents.viewportApi;
        if (viewportApi != null) {
            Integer height = (Integer) viewportApi.pendingToolbarHeight;
            if (height != null) {
                EngineView engineView = ((Components) ((Lazy) viewportApi.components).getValue()).mainBrowserEngineView;
                if (engineView != null) {
                    // The pending height is cleared only when a view exists to receive it. If the
                    // view is null, the height stays pending for a later call.
                    viewportApi.pendingToolbarHeight = null;
                    engineView.setDynamicToolbarMaxHeight(height);
                }
            }
        }
        // Readiness is reported whether or not a height was applied.
        getComponents().reportEngineReady();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        new KeyboardVisibilityFeature(view).start();
    }
}
