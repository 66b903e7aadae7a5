/*
 * Marshals the four privileged FIDO2 service calls across a binder. Each method follows the same
 * steps: obtain request and reply parcels, write the interface token, the callback binder and any
 * arguments, make a synchronous transact with a fixed call code, then rethrow any exception the
 * remote side wrote into the reply. Both parcels are recycled in a finally block. Nothing but the
 * exception marker is read from the reply. The call codes 1 to 4 and the argument order must match
 * what Stub.onTransact reads.
 */
package com.google.android.gms.fido.fido2.internal.privileged;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.IBooleanCallback;
import com.google.android.gms.fido.fido2.api.ICredentialListCallback;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;

public final class IFido2PrivilegedService$Stub$Proxy implements IFido2PrivilegedService {
    public IBinder mRemote;

    public final IBinder asBinder() {
        return this.mRemote;
    }

    /**
     * Code 4. The callback goes before the identifier, the order in which the Stub reads them.
     */
    public final void getCredentialList(ICredentialListCallback callback, String identifier) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedService");
            data.writeStrongInterface(callback);
            data.writeString(identifier);
            this.mRemote.transact(4, data, reply, 0);
            // readException throws on the caller's side if the remote implementation failed and
            // wrote an exception into the reply, and returns quietly otherwise.
            reply.readException();
        } finally {
            // Recycling in finally hands both parcels back to the pool even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 1: the callbacks binder, then the creation options as a flag-prefixed Parcelable.
     */
    public final void getRegisterPendingIntent(IFido2PrivilegedCallbacks callbacks, BrowserPublicKeyCredentialCreationOptions options) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedService");
            data.writeStrongInterface(callbacks);
            // The flag 1 tells the receiver that a non-null Parcelable follows. options is written
            // unconditionally, so it must not be null, or writeToParcel throws a
            // NullPointerException before any transaction is made.
            data.writeInt(1);
            options.writeToParcel(data, 0);
            this.mRemote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 2 has the same layout as code 1, with request options in place of creation options.
     */
    public final void getSignPendingIntent(IFido2PrivilegedCallbacks callbacks, BrowserPublicKeyCredentialRequestOptions options) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedService");
            data.writeStrongInterface(callbacks);
            data.writeInt(1);
            options.writeToParcel(data, 0);
            this.mRemote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 3 sends only the interface token and the callback binder.
     */
    public final void isUserVerifyingPlatformAuthenticatorAvailable(IBooleanCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedService");
            data.writeStrongInterface(callback);
            this.mRemote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
