// Stand-in for the Iconics library's IconicsInitializer (an AAR that Maven Central does not serve):
// the startup step that the font initializers depend on.
package com.mikepenz.iconics.typeface;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

/** Hands the application context to the Iconics registry. */
public final class IconicsInitializer implements Initializer<Context> {
    @Override
    public Context create(Context context) {
        IconicsHolder.applicationContext = context.getApplicationContext();
        return IconicsHolder.applicationContext;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
