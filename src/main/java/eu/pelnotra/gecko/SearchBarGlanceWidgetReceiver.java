package eu.pelnotra.gecko;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;

/** The broadcast receiver that the launcher updates the search bar widget through. */
public final class SearchBarGlanceWidgetReceiver extends GlanceAppWidgetReceiver {
    @Override
    public GlanceAppWidget getGlanceAppWidget() {
        return new SearchBarGlanceWidget();
    }
}
