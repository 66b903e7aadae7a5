// Stand-in for the Play Services side of the privileged FIDO2 API (Play Services and its
// authenticator UI are not part of this build). It is the service binder that a client reaches
// through IFido2PrivilegedService's proxy: it hands itself to a connecting client through the
// client's IGmsCallbacks binder, and answers a registration or sign-in through the callbacks' binder
// with success and a pending intent that would open the authenticator for the request's origin.
// No device has a user-verifying platform authenticator here, and no credentials are stored.
package com.google.android.gms.fido.fido2.internal.privileged;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fido.fido2.api.IBooleanCallback;
import com.google.android.gms.fido.fido2.api.ICredentialListCallback;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;

/** The privileged FIDO2 service of Play Services, as a binder in this process. */
public final class Fido2PrivilegedServiceStandIn extends IFido2PrivilegedService.Stub {
    public static final String ACTION_REGISTER = "com.google.android.gms.fido.fido2.privileged.REGISTER";
    public static final String ACTION_SIGN = "com.google.android.gms.fido.fido2.privileged.SIGN";

    private final Context context;

    public Fido2PrivilegedServiceStandIn(Context context) {
        this.context = context;
    }

    /** Completes a client's connection: sends onPostInitComplete(0, this service, no bundle). */
    public void connect(IBinder gmsCallbacks) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsCallbacks");
        data.writeInt(0);
        data.writeStrongBinder(this);
        data.writeInt(0);
        transact(gmsCallbacks, 1, data);
    }

    @Override
    public void getCredentialList(ICredentialListCallback callback, String identifier) {
    }

    @Override
    public void getRegisterPendingIntent(IFido2PrivilegedCallbacks callbacks, BrowserPublicKeyCredentialCreationOptions options) throws RemoteException {
        answer(callbacks, ACTION_REGISTER, options.origin);
    }

    @Override
    public void getSignPendingIntent(IFido2PrivilegedCallbacks callbacks, BrowserPublicKeyCredentialRequestOptions options) throws RemoteException {
        answer(callbacks, ACTION_SIGN, options.origin);
    }

    @Override
    public void isUserVerifyingPlatformAuthenticatorAvailable(IBooleanCallback callback) {
        callback.onBoolean(false);
    }

    private void answer(IFido2PrivilegedCallbacks callbacks, String action, Uri origin) throws RemoteException {
        Intent intent = new Intent(action).setPackage(context.getPackageName()).setData(origin);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedCallbacks");
        data.writeInt(1);
        new Status(0, null).writeToParcel(data, 0);
        data.writeInt(1);
        pendingIntent.writeToParcel(data, 0);
        transact(callbacks.asBinder(), 1, data);
    }

    private static void transact(IBinder binder, int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
