package eu.pelnotra.gecko;

import android.content.Context;

import androidx.glance.appwidget.GlanceAppWidget;

/** The home-screen search bar widget: its content is SearchBarWidgetProviderKt.SearchBarContent. */
public final class SearchBarGlanceWidget extends GlanceAppWidget {
    @Override
    public void provideGlance(Context context, int appWidgetId) {
        provideContent(SearchBarWidgetProviderKt.composableContent);
    }
}
