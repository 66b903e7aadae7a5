// Stand-in for Play Services' IBooleanCallback (Play Services is not part of this build): the
// binder callback that takes a yes-or-no answer, here within this process.
package com.google.android.gms.fido.fido2.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Takes a yes-or-no answer. */
public interface IBooleanCallback extends IInterface {
    void onBoolean(boolean value);

    abstract class Stub extends Binder implements IBooleanCallback {
        private static final String DESCRIPTOR = "com.google.android.gms.fido.fido2.api.IBooleanCallback";

        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The callback of a binder in this process, or null. */
        public static IBooleanCallback asInterface(IBinder binder) {
            return binder == null ? null : (IBooleanCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
