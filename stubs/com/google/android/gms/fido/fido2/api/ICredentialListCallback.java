// Stand-in for Play Services' ICredentialListCallback (Play Services is not part of this build): the
// binder callback of a credential list, here within this process.
package com.google.android.gms.fido.fido2.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Takes a list of credentials. */
public interface ICredentialListCallback extends IInterface {
    abstract class Stub extends Binder implements ICredentialListCallback {
        private static final String DESCRIPTOR = "com.google.android.gms.fido.fido2.api.ICredentialListCallback";

        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The callback of a binder in this process, or null. */
        public static ICredentialListCallback asInterface(IBinder binder) {
            return binder == null ? null : (ICredentialListCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
