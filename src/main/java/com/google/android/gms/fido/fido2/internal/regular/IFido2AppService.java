/*
 * App-facing FIDO2 service contract with three argument-less methods, for register, sign and the
 * availability check, plus its Binder dispatch. Stub.onTransact decodes codes 1 to 3 using the
 * same layout as the privileged service: a callback binder first, then for codes 1 and 2 a
 * flag-prefixed options Parcelable of the PublicKeyCredential types. It then calls the matching
 * method. asInterface returns a same-process object or wraps the binder in the Proxy, and Default
 * is a no-op with no binder.
 */
package com.google.android.gms.fido.fido2.internal.regular;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.IBooleanCallback;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;

public interface IFido2AppService extends IInterface {
    void getRegisterPendingIntent();

    void getSignPendingIntent();

    void isUserVerifyingPlatformAuthenticatorAvailable();

    public static abstract class Stub extends android.os.Binder implements com.google.android.gms.fido.fido2.internal.regular.IFido2AppService {

        /**
         * A null binder gives null. A same-process object found under the descriptor is returned
         * directly. Any other binder is wrapped in a new Proxy.
         */
        public static com.google.android.gms.fido.fido2.internal.regular.IFido2AppService asInterface(android.os.IBinder remote) {
            if (remote == null) {
                return null;
            } else {
                IInterface localInterface = remote.queryLocalInterface("com.google.android.gms.fido.fido2.internal.regular.IFido2AppService");
                if ((localInterface == null) || (!(localInterface instanceof com.google.android.gms.fido.fido2.internal.regular.IFido2AppService))) {
                    IFido2AppService$Stub$Proxy proxy = new IFido2AppService$Stub$Proxy();
                    proxy.mRemote = remote;
                    return proxy;
                } else {
                    return ((com.google.android.gms.fido.fido2.internal.regular.IFido2AppService) localInterface);
                }
            }
        }

        public final IBinder asBinder() {
            return this;
        }

        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if ((code >= 1) && (code <= LAST_CALL_TRANSACTION)) {
                // A parcel whose token names another interface is rejected before any argument is
                // read.
                data.enforceInterface("com.google.android.gms.fido.fido2.internal.regular.IFido2AppService");
            }
            // The callbacks and options are read but not passed on.
            switch (code) {
                case 1:
                    // The callback binder comes first in the parcel, so it has to be read before
                    // the options flag.
                    IFido2AppCallbacks.Stub.asInterface(data.readStrongBinder());
                    // A non-zero flag means a PublicKeyCredentialCreationOptions object follows.
                    // Zero means nothing more was written.
                    if (data.readInt() != 0) {
                        PublicKeyCredentialCreationOptions.CREATOR.createFromParcel(data);
                    }
                    this.getRegisterPendingIntent();
                    reply.writeNoException();
                    return true;
                case 2:
                    // Code 2 uses the same layout as code 1, with request options in place of
                    // creation options.
                    IFido2AppCallbacks.Stub.asInterface(data.readStrongBinder());
                    if (data.readInt() != 0) {
                        PublicKeyCredentialRequestOptions.CREATOR.createFromParcel(data);
                    }
                    this.getSignPendingIntent();
                    reply.writeNoException();
                    return true;
                case 3:
                    // Code 3 carries only the callback binder, typed as an IBooleanCallback.
                    IBooleanCallback.Stub.asInterface(data.readStrongBinder());
                    this.isUserVerifyingPlatformAuthenticatorAvailable();
                    reply.writeNoException();
                    return true;
                // Descriptor query: it is answered with the interface name and no token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.google.android.gms.fido.fido2.internal.regular.IFido2AppService");
                    return true;
                default:
                    // Codes other than 1 to 3 go to Binder's default onTransact.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * No-op implementation. All three methods return at once, and asBinder gives null.
     */
    class Default implements IFido2AppService {
        public final IBinder asBinder() {
            return null;
        }

        public final void getRegisterPendingIntent() {
        }

        public final void getSignPendingIntent() {
        }

        public final void isUserVerifyingPlatformAuthenticatorAvailable() {
        }
    }
}
