// Stand-in for Glance's GlanceAppWidgetReceiver (an AAR that Maven Central does not serve): when the
// launcher asks for an update, each widget's content is composed (see GlanceAppWidget).
package androidx.glance.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/** The broadcast receiver of a Glance widget. */
public abstract class GlanceAppWidgetReceiver extends AppWidgetProvider {
    public abstract GlanceAppWidget getGlanceAppWidget();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            getGlanceAppWidget().compose(context, appWidgetId);
        }
    }
}
