package com.google.android.gms.fido.fido2.internal.regular;

import android.os.IBinder;

/**
 * Client-side wrapper around the remote binder that asInterface stores in mRemote.
 */
public final class IFido2AppService$Stub$Proxy implements IFido2AppService {
    public IBinder mRemote;

    public final IBinder asBinder() {
        return this.mRemote;
    }

    public final void getRegisterPendingIntent() {
        // No transaction is made for this call.
    }

    public final void getSignPendingIntent() {
        // No transaction is made for this call.
    }

    public final void isUserVerifyingPlatformAuthenticatorAvailable() {
        // No transaction is made for this call.
    }
}
