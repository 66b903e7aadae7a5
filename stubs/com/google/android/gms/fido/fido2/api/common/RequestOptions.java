// Stand-in for Play Services' RequestOptions (Play Services is not part of this build): the base of
// the WebAuthn options that cross a binder, holding the server's challenge.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;
import android.os.Parcelable;

/** The options of a WebAuthn request. */
public abstract class RequestOptions implements Parcelable {
    public final byte[] challenge;

    protected RequestOptions(byte[] challenge) {
        this.challenge = challenge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(challenge);
    }
}
