/*
 * Declares a one-method callback contract that delivers a Status and a PendingIntent, together
 * with the Binder plumbing for it. Stub is the receiving side: its constructor registers the
 * object under the interface descriptor, and onTransact unpacks call code 1 into an
 * onPendingIntent call on the subclass. asInterface goes the other way, turning an IBinder into
 * either the same-process object or a Proxy that wraps the binder. Default is a do-nothing
 * implementation whose asBinder returns null.
 */
package com.google.android.gms.fido.fido2.internal.privileged;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface IFido2PrivilegedCallbacks extends IInterface {
    void onPendingIntent(Status status, PendingIntent pendingIntent);

    public static abstract class Stub extends android.os.Binder implements com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedCallbacks {

        /**
         * A null binder gives null. If queryLocalInterface finds an object of this type registered
         * under the descriptor, which happens in the same process, it is returned as is and calls
         * skip parceling. Any other binder is wrapped in a new Proxy.
         */
        public static com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedCallbacks asInterface(android.os.IBinder remote) {
            if (remote == null) {
                return null;
            } else {
                IInterface localInterface = remote.queryLocalInterface("com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedCallbacks");
                if ((localInterface == null) || (!(localInterface instanceof com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedCallbacks))) {
                    IFido2PrivilegedCallbacks$Stub$Proxy proxy = new IFido2PrivilegedCallbacks$Stub$Proxy();
                    proxy.mRemote = remote;
                    return proxy;
                } else {
                    return ((com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedCallbacks) localInterface);
                }
            }
        }

        public Stub() {
            // Registering under the descriptor is what lets queryLocalInterface, and so
            // asInterface, hand back this object directly instead of a Proxy.
            this.attachInterface(this, "com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedCallbacks");
            return;
        }

        public final IBinder asBinder() {
            return this;
        }

        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes, 1 up to LAST_CALL_TRANSACTION, carry an interface token.
            // enforceInterface checks that token against the descriptor and rejects a parcel
            // written for another interface. System codes such as INTERFACE_TRANSACTION skip the
            // check.
            if ((code >= 1) && (code <= LAST_CALL_TRANSACTION)) {
                data.enforceInterface("com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedCallbacks");
            }
            switch (code) {
                case 1:
                    Status status;
                    // Each nullable Parcelable is preceded by an int flag. Non-zero means the
                    // object follows, and zero means null with nothing more written. The Status
                    // must therefore be read in full before the PendingIntent's flag.
                    if (data.readInt() != 0) {
                        status = Status.CREATOR.createFromParcel(data);
                    } else {
                        status = null;
                    }
                    PendingIntent pendingIntent;
                    if (data.readInt() != 0) {
                        pendingIntent = PendingIntent.CREATOR.createFromParcel(data);
                    } else {
                        pendingIntent = null;
                    }
                    this.onPendingIntent(status, pendingIntent);
                    reply.writeNoException();
                    return true;
                // Descriptor query: it is answered with the interface name and no token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedCallbacks");
                    return true;
                default:
                    // Any code other than 1 is left to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    class Default implements IFido2PrivilegedCallbacks {
        public final IBinder asBinder() {
            return null;
        }

        public final void onPendingIntent(Status status, PendingIntent pendingIntent) {
        }
    }
}
