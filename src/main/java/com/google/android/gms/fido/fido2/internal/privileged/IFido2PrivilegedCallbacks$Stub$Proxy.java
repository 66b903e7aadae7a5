/*
 * Client-side handle for the privileged callbacks interface: it holds the remote binder that
 * Stub.asInterface stores in mRemote and gives it back from asBinder.
 */
package com.google.android.gms.fido.fido2.internal.privileged;

import android.app.PendingIntent;
import android.os.IBinder;

import com.google.android.gms.common.api.Status;

public final class IFido2PrivilegedCallbacks$Stub$Proxy implements IFido2PrivilegedCallbacks {
    public IBinder mRemote;

    public final IBinder asBinder() {
        return this.mRemote;
    }

    public final void onPendingIntent(Status status, PendingIntent pendingIntent) {
        // No transaction is made for this call.
    }
}
