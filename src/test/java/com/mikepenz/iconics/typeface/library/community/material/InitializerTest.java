package com.mikepenz.iconics.typeface.library.community.material;

import static org.junit.Assert.assertSame;

import com.mikepenz.iconics.typeface.IconicsHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitializerTest {
    @Test
    public void appStartRegistersCommunityMaterialUnderItsPrefix() {
        // Android creates the manifest's startup provider when the app's process starts; Robolectric
        // creates a provider when it is first reached. Iconics' own initializer comes first.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("eu.pelnotra.gecko.androidx-startup").close();
        assertSame(RuntimeEnvironment.getApplication(), IconicsHolder.applicationContext);
        assertSame(CommunityMaterial.INSTANCE, IconicsHolder.FONTS.get("cmd"));
    }
}
