package eu.pelnotra.flutter_mozilla_components;

import android.content.Intent;
import android.graphics.Insets;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.work.ListenableFutureKt$$ExternalSyntheticLambda4;

import mozilla.components.browser.engine.gecko.GeckoEngine;
import mozilla.components.concept.engine.EngineView;

/**
 * Shows a custom tab (its "session_id" argument); the main browser view stays as it is. The tab's
 * activity draws edge to edge: the content keeps clear of the system bars and the keyboard.
 */
public final class ExternalAppBrowserFragment extends BaseBrowserFragment {
    /** The window insets that the view got last; null before the first. */
    private WindowInsets insets;

    @Override
    public EngineView createEngine(Components components) {
        GeckoEngine engine = (GeckoEngine) components.getCore().getEngine();
        return engine.createView(requireContext(), null);
    }

    @Override
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onEngineSetupComplete() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each change of the insets posts an update of the margins (ListenableFutureKt$$ExternalSyntheticLambda4 21).
        view.setOnApplyWindowInsetsListener((target, newInsets) -> {
            insets = newInsets;
            target.post(new ListenableFutureKt$$ExternalSyntheticLambda4(this, 21));
            return target.onApplyWindowInsets(newInsets);
        });
        view.requestApplyInsets();
    }

    /** Gives the content margins of the system bars and the keyboard, as the last insets gave them. */
    public void updateBrowserContentMargins() {
        View view = getView();
        if (view == null || insets == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.ime());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(bars.left, bars.top, bars.right, bars.bottom);
        view.setLayoutParams(params);
    }
}
