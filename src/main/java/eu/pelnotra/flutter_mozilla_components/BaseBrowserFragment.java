package eu.pelnotra.flutter_mozilla_components;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import mozilla.components.browser.state.selector.SelectorsKt;
import mozilla.components.browser.state.state.SessionState;
import mozilla.components.browser.state.store.BrowserStore;
import mozilla.components.concept.engine.EngineSession;
import mozilla.components.concept.engine.EngineView;
import mozilla.components.feature.prompts.PromptFeature;
import mozilla.components.feature.readerview.ReaderViewFeature;

/**
 * Shows the engine view of a tab: the one named by the "session_id" argument, or the selected tab.
 * The subclass makes the engine view and hears when it is set up.
 */
public abstract class BaseBrowserFragment extends Fragment {
    /** Takes back presses while the tab shows its reader view. */
    public ReaderViewFeature readerViewFeature;

    /** Shows the page's prompts (file and photo pickers ...); null until the view is made. */
    public PromptFeature promptFeature;

    private EngineView engineView;

    public abstract EngineView createEngine(Components components);

    public abstract void forwardActivityResult(int requestCode, int resultCode, Intent data);

    /** Called once the engine view shows its tab. */
    public abstract void onEngineSetupComplete();

    /** The components of the profile; they must be set up before the fragment is shown. */
    public final Components getComponents() {
        return Objects.requireNonNull(GlobalComponents._components, "Components not initialized");
    }

    /** True when the back press was handled here; nothing but the reader view (in the subclass) takes it. */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Components components = getComponents();
        BrowserStore store = components.getCore().getStore();
        readerViewFeature = new ReaderViewFeature(store);
        promptFeature = new PromptFeature();
        engineView = createEngine(components);
        Bundle arguments = getArguments();
        String sessionId = arguments == null ? null : arguments.getString("session_id");
        SessionState tab = SelectorsKt.findTabOrCustomTabOrSelectedTab(store.getState(), sessionId);
        EngineSession session = tab == null ? null : tab.getEngineState().engineSession;
        if (session != null) {
            engineView.render(session);
        }
        return (View) engineView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onEngineSetupComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        engineView.release();
    }
}
