// Stand-in for Play Services' Fido2PrivilegedApiClient$4 (Play Services is not part of this build):
// the client's callback of the platform-authenticator question; it keeps the answer.
package com.google.android.gms.fido.fido2;

import com.google.android.gms.fido.fido2.api.IBooleanCallback;

/** Takes whether a user-verifying platform authenticator is available. */
public class Fido2PrivilegedApiClient$4 extends IBooleanCallback.Stub {
    public Boolean available;

    @Override
    public void onBoolean(boolean value) {
        available = value;
    }
}
