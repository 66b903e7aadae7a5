/*
 * Callback contract for the regular package, whose single method takes no arguments, with its
 * Binder dispatch. For code 1, Stub.onTransact consumes the wire form of an optional Status and an
 * optional PendingIntent, then calls onPendingIntent. asInterface returns a matching same-process
 * object or wraps the binder in the Proxy. Default does nothing and has no binder.
 */
package com.google.android.gms.fido.fido2.internal.regular;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface IFido2AppCallbacks extends IInterface {
    void onPendingIntent();

    public static abstract class Stub extends android.os.Binder implements com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks {

        /**
         * A null binder gives null. An object that queryLocalInterface finds under the descriptor
         * is returned directly. Otherwise a Proxy is built around the binder.
         */
        public static com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks asInterface(android.os.IBinder remote) {
            if (remote == null) {
                return null;
            } else {
                IInterface localInterface = remote.queryLocalInterface("com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks");
                if ((localInterface == null) || (!(localInterface instanceof com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks))) {
                    IFido2AppCallbacks$Stub$Proxy proxy = new IFido2AppCallbacks$Stub$Proxy();
                    proxy.mRemote = remote;
                    return proxy;
                } else {
                    return ((com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks) localInterface);
                }
            }
        }

        public final IBinder asBinder() {
            return this;
        }

        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only call codes 1 up to LAST_CALL_TRANSACTION are checked against the descriptor
            // token.
            if ((code >= 1) && (code <= LAST_CALL_TRANSACTION)) {
                data.enforceInterface("com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks");
            }
            switch (code) {
                case 1:
                    // The status and the pending intent are read but not passed on.
                    if (data.readInt() != 0) {
                        // The object must still be parsed in full so that the next readInt lands
                        // on the PendingIntent's flag and not inside the Status data.
                        Status.CREATOR.createFromParcel(data);
                    }
                    if (data.readInt() != 0) {
                        PendingIntent.CREATOR.createFromParcel(data);
                    }
                    // No arguments reach the subclass; the call itself is the only signal.
                    this.onPendingIntent();
                    reply.writeNoException();
                    return true;
                // Descriptor query: it is answered with the interface name and no token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks");
                    return true;
                // Any other code is left to Binder's default handling.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * No-op implementation whose asBinder gives null.
     */
    class Default implements IFido2AppCallbacks {
        public final IBinder asBinder() {
            return null;
        }

        public final void onPendingIntent() {
        }
    }
}
