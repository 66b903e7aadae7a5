/*
 * Creates MediaSessionService under Robolectric and checks what it holds in mediaSession: a
 * CallbackWrapper with classId 1 whose mCallback, a MediaSessionCompat$MediaSessionImplApi22,
 * carries the platform session in mSessionFwk. The session's token must belong to the app package.
 * A media-button broadcast for the manifest's MediaButtonReceiver must already exist. Destroying
 * the service must clear the field.
 */
package eu.pelnotra.flutter_mozilla_components.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat$MediaSessionImplApi22;

import androidx.core.provider.CallbackWrapper;
import androidx.media.session.MediaButtonReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaSession;

@RunWith(RobolectricTestRunner.class)
public class MediaSessionServiceTest {
    @Test
    public void serviceHoldsAMediaSessionWithTheAppsMediaButtonReceiver() {
        Context app = RuntimeEnvironment.getApplication();
        // create() runs only onCreate; no start command is delivered.
        ServiceController<MediaSessionService> service = Robolectric.buildService(MediaSessionService.class).create();
        CallbackWrapper wrapper = service.get().mediaSession;
        assertEquals(1, wrapper.classId);
        MediaSession session = ((MediaSessionCompat$MediaSessionImplApi22) wrapper.mCallback).mSessionFwk;
        assertEquals("eu.pelnotra.gecko", ShadowMediaSession.getPackageNameForToken(session.getSessionToken()));
        // The manifest's one media-button receiver is the session's: its broadcast was made for it.
        Intent mediaButton = new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(new ComponentName(app, MediaButtonReceiver.class));
        // FLAG_NO_CREATE returns an existing matching PendingIntent or null, so a non-null result
        // shows one was already made for this receiver with request code 0.
        assertNotNull(PendingIntent.getBroadcast(app, 0, mediaButton, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE));
        // 320 dp at the device's density.
        assertEquals(320, CallbackWrapper.sMaxBitmapSize);

        // Runs onDestroy; afterwards the field must read null.
        service.destroy();
        assertNull(service.get().mediaSession);
    }
}
