// Stand-in for Glance's GlanceAppWidget (an AAR that Maven Central does not serve). It composes a
// widget's content for a context and hands back the nodes; turning them into the launcher's
// RemoteViews is the renderer's part and is not rebuilt here.
package androidx.glance.appwidget;

import android.content.Context;

import androidx.compose.runtime.GapComposer;

import java.util.List;

import kotlin.jvm.functions.Function2;

/** A home-screen widget whose content is composed. */
public abstract class GlanceAppWidget {
    private GapComposer composer;

    /** Composes the content of one widget; returns the nodes that it emits. */
    public final List<Object> compose(Context context, int appWidgetId) {
        composer = new GapComposer(context);
        provideGlance(context, appWidgetId);
        return composer.getNodes();
    }

    /** Gives the widget's content with {@link #provideContent}. */
    public abstract void provideGlance(Context context, int appWidgetId);

    protected final void provideContent(Function2<? super GapComposer, ? super Integer, ?> content) {
        content.invoke(composer, 0);
    }
}
