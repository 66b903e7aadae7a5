package com.google.android.gms.fido.fido2.internal.regular;

import android.os.IBinder;

/**
 * Client-side wrapper. mRemote is set by asInterface.
 */
public final class IFido2AppCallbacks$Stub$Proxy implements IFido2AppCallbacks {
    public IBinder mRemote;

    public final IBinder asBinder() {
        return this.mRemote;
    }

    public final void onPendingIntent() {
        // No transaction is made for this call.
    }
}
