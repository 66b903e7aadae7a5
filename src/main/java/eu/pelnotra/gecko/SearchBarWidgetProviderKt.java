/*
 * Builds the content of a Glance home-screen widget: a full-width search row whose tap opens
 * MainActivity with a widget search URI. The composableContent field wraps a lambda as a
 * composable. SearchBarContent follows the Compose restart-group order: it starts a group, then
 * either skips or emits the row, then ends the group and registers a block that can run it again
 * later.
 */
package eu.pelnotra.gecko;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.glance.AndroidResourceImageProvider;
import androidx.glance.BackgroundModifier;
import androidx.glance.GlanceModifier;
import androidx.glance.action.ActionModifier;
import androidx.glance.action.MutableActionParameters;
import androidx.glance.appwidget.action.StartActivityIntentAction;
import androidx.glance.layout.HeightModifier;
import androidx.glance.layout.PaddingDimension;
import androidx.glance.layout.PaddingModifier;
import androidx.glance.layout.WidthModifier;
import androidx.glance.unit.Dimension;

import mozilla.components.feature.prompts.file.MimeType$Image$$ExternalSyntheticLambda0;

public abstract class SearchBarWidgetProviderKt {
    public static final ComposableLambdaImpl composableContent;

    static {
        MimeType$Image$$ExternalSyntheticLambda0 contentLambda = new MimeType$Image$$ExternalSyntheticLambda0(2);
        // The int is the lambda's group key for the composer, and false marks the lambda as
        // untracked.
        composableContent = new ComposableLambdaImpl(-463058444, false, contentLambda);
    }

    public static final void SearchBarContent(Context context, GapComposer gapComposer, final int changed) {
        gapComposer.startRestartGroup(-165840752);
        // Skip recomposition when the context is unchanged
        if ((((gapComposer.changed(context) ? 4 : 2) | changed) & 3) == 2 && gapComposer.getSkipping()) {
            // The context yields 4 if it changed and 2 if not, ORed with the caller's flags and
            // masked to the low two bits. For example, with changed=0 and the same context,
            // (2|0)&3=2 and the composer may skip. With a new context, (4|0)&3=0 and the row is
            // built again.
            gapComposer.skipToGroupEnd();
        } else {
            // The row fills the widget's width, and its height wraps its content.
            GlanceModifier sizeModifier = new WidthModifier(Dimension.Fill.INSTANCE).then(new HeightModifier(Dimension.Wrap.INSTANCE));
            AndroidResourceImageProvider androidResourceImageProvider = new AndroidResourceImageProvider(R$drawable.search_text_field);
            GlanceModifier backgroundModifier = sizeModifier.then(new BackgroundModifier.Image(androidResourceImageProvider));
            PaddingDimension padding = GlanceFunctions.toPadding(12.0f);
            // The same 12-unit padding is applied on all four sides, inside the background.
            GlanceModifier paddedModifier = backgroundModifier.then(new PaddingModifier(padding, padding, padding, padding));
            // The intent names MainActivity explicitly and carries the data URI and action set
            // below.
            Intent intent = new Intent(context, MainActivity.class);
            Uri uri = Uri.parse("widget://search");
            uri.getClass();
            intent.setData(uri);
            intent.setAction("es.antonborri.home_widget.action.LAUNCH");
            MutableActionParameters mutableActionParameters = GlanceFunctions.mutableActionParametersOf();
            StartActivityIntentAction startActivityIntentAction = new StartActivityIntentAction(intent, mutableActionParameters);
            ActionModifier actionModifier = new ActionModifier(startActivityIntentAction);
            // The chain order is size, background, padding, then the click action, so the whole
            // padded row responds to taps.
            GlanceFunctions.row(paddedModifier.then(actionModifier), 1, gapComposer, 3072);
        }
        RecomposeScopeImpl scope = gapComposer.endRestartGroup();
        // A null scope means there is nothing to restart, so no block is stored.
        if (scope == null) {
            return;
        }
        // The restart block captures the same context and flags, for use when this scope
        // recomposes.
        scope.block = new SearchBarGlanceWidget$$ExternalSyntheticLambda0(context, changed);
    }
}
