/*
 * Defines the privileged FIDO2 service contract, covering register, sign, platform-authenticator
 * availability and credential listing, with its Binder dispatch. Callers get an implementation
 * from Stub.asInterface, which returns the local object in the same process or a Proxy that
 * marshals each call. A Proxy call arrives in Stub.onTransact, which reads the arguments in the
 * exact order the Proxy wrote them and invokes the subclass method. The call codes tie the two
 * sides together: 1 register, 2 sign, 3 availability check, 4 credential list. Every method
 * returns void and passes a callback across, so the reply carries only the no-exception marker.
 * Default has empty bodies.
 */
package com.google.android.gms.fido.fido2.internal.privileged;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.IBooleanCallback;
import com.google.android.gms.fido.fido2.api.ICredentialListCallback;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;

public interface IFido2PrivilegedService extends IInterface {
    void getCredentialList(ICredentialListCallback callback, String identifier) throws RemoteException ;

    void getRegisterPendingIntent(IFido2PrivilegedCallbacks callbacks, BrowserPublicKeyCredentialCreationOptions options) throws RemoteException ;

    void getSignPendingIntent(IFido2PrivilegedCallbacks callbacks, BrowserPublicKeyCredentialRequestOptions options) throws RemoteException ;

    void isUserVerifyingPlatformAuthenticatorAvailable(IBooleanCallback callback) throws RemoteException ;

    public static abstract class Stub extends android.os.Binder implements com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedService {

        /**
         * A null binder gives null. A same-process object registered under the descriptor is
         * returned directly. Any other binder is wrapped in a Proxy that holds it in mRemote.
         */
        public static com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedService asInterface(android.os.IBinder remote) {
            if (remote == null) {
                return null;
            } else {
                IInterface localInterface = remote.queryLocalInterface("com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedService");
                if ((localInterface == null) || (!(localInterface instanceof com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedService))) {
                    IFido2PrivilegedService$Stub$Proxy proxy = new IFido2PrivilegedService$Stub$Proxy();
                    proxy.mRemote = remote;
                    return proxy;
                } else {
                    return ((com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedService) localInterface);
                }
            }
        }

        public final IBinder asBinder() {
            return this;
        }

        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The token is checked only for user call codes 1 up to LAST_CALL_TRANSACTION. A
            // parcel written for another descriptor is rejected before any argument is read.
            if ((code >= 1) && (code <= LAST_CALL_TRANSACTION)) {
                data.enforceInterface("com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedService");
            }
            switch (code) {
                case 1: {
                    // readStrongBinder yields the caller's callback binder. asInterface wraps it
                    // as IFido2PrivilegedCallbacks, or gives null if the sender wrote a null
                    // binder.
                    IFido2PrivilegedCallbacks callbacks = IFido2PrivilegedCallbacks.Stub.asInterface(data.readStrongBinder());
                    BrowserPublicKeyCredentialCreationOptions options = null;
                    // A zero flag leaves options null, and the subclass then receives null. The
                    // Proxy in this package always writes 1 followed by the object.
                    if (data.readInt() != 0) {
                        options = BrowserPublicKeyCredentialCreationOptions.CREATOR.createFromParcel(data);
                    }
                    this.getRegisterPendingIntent(callbacks, options);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    // Code 2 reads the same callback-then-flag layout, but parses request options.
                    IFido2PrivilegedCallbacks callbacks = IFido2PrivilegedCallbacks.Stub.asInterface(data.readStrongBinder());
                    BrowserPublicKeyCredentialRequestOptions options = null;
                    if (data.readInt() != 0) {
                        options = BrowserPublicKeyCredentialRequestOptions.CREATOR.createFromParcel(data);
                    }
                    this.getSignPendingIntent(callbacks, options);
                    reply.writeNoException();
                    return true;
                }
                case 3:
                    // Code 3 carries only the callback binder, wrapped as an IBooleanCallback.
                    this.isUserVerifyingPlatformAuthenticatorAvailable(IBooleanCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 4:
                    // The callback binder first, then the identifier, as the proxy writes them.
                    ICredentialListCallback credentialListCallback = ICredentialListCallback.Stub.asInterface(data.readStrongBinder());
                    this.getCredentialList(credentialListCallback, data.readString());
                    reply.writeNoException();
                    return true;
                // Descriptor query: it is answered with the interface name and no token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedService");
                    return true;
                default:
                    // Codes outside 1 to 4 fall through to Binder's default onTransact.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * No-op implementation. Every method returns at once, and asBinder gives null, so there is no
     * binder to send to another process.
     */
    class Default implements IFido2PrivilegedService {
        public final IBinder asBinder() {
            return null;
        }

        public final void getCredentialList(ICredentialListCallback callback, String identifier) {
        }

        public final void getRegisterPendingIntent(IFido2PrivilegedCallbacks callbacks, BrowserPublicKeyCredentialCreationOptions options) {
        }

        public final void getSignPendingIntent(IFido2PrivilegedCallbacks callbacks, BrowserPublicKeyCredentialRequestOptions options) {
        }

        public final void isUserVerifyingPlatformAuthenticatorAvailable(IBooleanCallback callback) {
        }
    }
}
