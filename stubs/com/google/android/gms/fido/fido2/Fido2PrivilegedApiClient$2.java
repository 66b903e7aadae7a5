// Stand-in for Play Services' Fido2PrivilegedApiClient$2 (Play Services is not part of this build):
// the client's callback of a registration request; it keeps what the service answers.
package com.google.android.gms.fido.fido2;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedCallbacks;

/** Takes the status and the pending intent that the FIDO2 service answers with. */
public class Fido2PrivilegedApiClient$2 extends IFido2PrivilegedCallbacks.Stub {
    public Status status;
    public PendingIntent pendingIntent;

    @Override
    public void onPendingIntent(Status status, PendingIntent pendingIntent) {
        this.status = status;
        this.pendingIntent = pendingIntent;
    }
}
