/*
 * Binder interface whose Stub turns incoming transactions into method calls: asInterface hands
 * back a local implementation or a proxy around a remote binder, and onTransact unmarshals
 * arguments per transaction code. Codes 1 and 3 read a status code and a binder and pass them to
 * onPostInitComplete on this object cast to GmsClient.GmsCallbacks; unknown codes go to Binder.
 * Default supplies a null binder.
 */
package com.google.android.gms.common.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import org.microg.gms.common.GmsClient;

public interface IGmsCallbacks extends IInterface {

    public static abstract class Stub extends Binder implements IGmsCallbacks {

        /**
         * Returns null for a null binder; a same-process implementation found by descriptor is
         * returned as is, otherwise calls go through a proxy holding the binder.
         */
        public static IGmsCallbacks asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsCallbacks");
            if ((iInterface != null) && (iInterface instanceof IGmsCallbacks)) return (IGmsCallbacks) iInterface;

            IGmsCallbacks$Stub$Proxy proxy = new IGmsCallbacks$Stub$Proxy();
            proxy.mRemote = binder;
            return proxy;
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            GmsClient.GmsCallbacks gmsCallbacks;
            // Only codes 1 through LAST_CALL_TRANSACTION check the caller's descriptor token, so
            // INTERFACE_TRANSACTION, outside that range, is answered without it.
            if ((1 <= code) && (code <= LAST_CALL_TRANSACTION))
                data.enforceInterface("com.google.android.gms.common.internal.IGmsCallbacks");

            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("com.google.android.gms.common.internal.IGmsCallbacks");
                return true;
            }
            ConnectionInfo connectionInfo = null;
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) return super.onTransact(code, data, reply, flags);

                    int statusCode = data.readInt();
                    IBinder binder = data.readStrongBinder();
                    // A nonzero int flag means a ConnectionInfo follows; reads must match the
                    // order the caller wrote.
                    connectionInfo = data.readInt() != 0 ? ConnectionInfo.CREATOR.createFromParcel(data) : null;

                    // This cast throws ClassCastException unless the concrete stub is a
                    // GmsClient.GmsCallbacks.
                    gmsCallbacks = (GmsClient.GmsCallbacks) this;
                    gmsCallbacks.onPostInitComplete(statusCode, binder);
                    // Success is written only after onPostInitComplete returns normally.
                    reply.writeNoException();
                    return true;
                }

                int statusCode = data.readInt();
                Bundle params = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                reply.writeNoException();
                return true;
            }
            int statusCode = data.readInt();
            IBinder binder = data.readStrongBinder();

            // Example: a flag of 0 gives a null Bundle and no Bundle bytes are read.
            Bundle params = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;

            gmsCallbacks = (GmsClient.GmsCallbacks) this;
            gmsCallbacks.onPostInitComplete(statusCode, binder);
            reply.writeNoException();
            return true;
        }
    }

    public static class Default implements IGmsCallbacks {
        @Override
        public final IBinder asBinder() {
            return null;
        }
    }
}
