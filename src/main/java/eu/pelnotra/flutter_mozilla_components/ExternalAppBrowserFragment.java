package eu.pelnotra.flutter_mozilla_components;

import android.content.Intent;

import mozilla.components.browser.engine.gecko.GeckoEngine;
import mozilla.components.concept.engine.EngineView;

/** Shows a custom tab (its "session_id" argument); the main browser view stays as it is. */
public final class ExternalAppBrowserFragment extends BaseBrowserFragment {
    @Override
    public EngineView createEngine(Components components) {
        GeckoEngine engine = (GeckoEngine) components.getCore().getEngine();
        return engine.createView(requireContext(), null);
    }

    @Override
    public void onActivityResult_2(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onEngineSetupComplete() {
    }
}
