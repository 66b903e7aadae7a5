// Stand-in for microG's GmsClient (Play Services is not part of this build): a client of a Play
// Services API; it keeps the service binder that Play Services hands back once the client connects.
package org.microg.gms.common;

import android.os.IBinder;

import com.google.android.gms.common.internal.IGmsCallbacks;

/** A Play Services client and its connection callbacks. */
public class GmsClient {
    public final GmsCallbacks callbacks = new GmsCallbacks();
    private int statusCode = -1;
    private IBinder serviceBinder;

    public int getStatusCode() {
        return statusCode;
    }

    /** The binder of the connected service, or null before the connection completes. */
    public IBinder getServiceBinder() {
        return serviceBinder;
    }

    /** Takes Play Services' answer to the connection. */
    public class GmsCallbacks extends IGmsCallbacks.Stub {
        public void onPostInitComplete(int statusCode, IBinder binder) {
            GmsClient.this.statusCode = statusCode;
            serviceBinder = binder;
        }
    }
}
