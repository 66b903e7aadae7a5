package eu.pelnotra.gecko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.glance.BackgroundModifier;
import androidx.glance.GlanceModifier;
import androidx.glance.action.ActionModifier;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;
import androidx.glance.appwidget.action.StartActivityIntentAction;
import androidx.glance.layout.EmittableRow;
import androidx.glance.layout.HeightModifier;
import androidx.glance.layout.PaddingModifier;
import androidx.glance.layout.WidthModifier;
import androidx.glance.unit.Dimension;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchBarWidgetTest {
    @Test
    public void contentIsAFullWidthSearchFieldThatOpensTheAppForSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher finds the widget's receiver and its provider info in the manifest.
        ActivityInfo info = app.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA).get(0).activityInfo;
        // The receiver's meta-data names the provider XML; getXml throws if that resource does not
        // exist.
        assertNotNull(app.getResources().getXml(info.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)));
        // Instantiated from the class name in the manifest through its no-argument constructor.
        GlanceAppWidgetReceiver receiver = (GlanceAppWidgetReceiver) Class.forName(info.name).getDeclaredConstructor().newInstance();

        // The first emitted node is the row under test.
        List<Object> nodes = receiver.getGlanceAppWidget().compose(app, 1);
        GlanceModifier modifier = ((EmittableRow) nodes.get(0)).modifier;
        // foldIn visits elements from the outermost in, so the list indexes follow the order in
        // which the modifiers were chained.
        List<GlanceModifier.Element> elements = modifier.foldIn(new ArrayList<>(), (list, element) -> {
            list.add(element);
            return list;
        });
        assertSame(Dimension.Fill.INSTANCE, ((WidthModifier) elements.get(0)).width);
        assertSame(Dimension.Wrap.INSTANCE, ((HeightModifier) elements.get(1)).height);
        // The background is an image resource; both its entry name and a loadable drawable are
        // checked.
        int background = ((BackgroundModifier.Image) elements.get(2)).imageProvider.resId;
        assertEquals("search_text_field", app.getResources().getResourceEntryName(background));
        assertNotNull(app.getDrawable(background));
        assertEquals(12f, ((PaddingModifier) elements.get(3)).bottom.dp, 0f);

        // A tap starts the intent of the action; MainActivity opens with it.
        Intent tap = ((StartActivityIntentAction) ((ActionModifier) elements.get(4)).action).intent;
        // NEW_TASK is added because an activity started from an application context needs it.
        app.startActivity(new Intent(tap).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The shadow keeps the started intent instead of launching anything.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        // The activity keeps the data and action that the widget's intent set.
        assertEquals(Uri.parse("widget://search"), activity.getIntent().getData());
        assertEquals("es.antonborri.home_widget.action.LAUNCH", activity.getIntent().getAction());
    }
}
