// Stand-in for Glance's StartActivityIntentAction (an AAR that Maven Central does not serve).
package androidx.glance.appwidget.action;

import android.content.Intent;

import androidx.glance.action.Action;
import androidx.glance.action.ActionParameters;

/** Starts the activity of an intent. */
public final class StartActivityIntentAction implements Action {
    public final Intent intent;
    public final ActionParameters parameters;

    public StartActivityIntentAction(Intent intent, ActionParameters parameters) {
        this.intent = intent;
        this.parameters = parameters;
    }
}
