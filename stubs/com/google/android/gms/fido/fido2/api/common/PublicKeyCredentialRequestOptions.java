// Stand-in for Play Services' PublicKeyCredentialRequestOptions (Play Services is not part of this
// build): the options of a WebAuthn sign-in.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;

/** The options of a WebAuthn sign-in. */
public final class PublicKeyCredentialRequestOptions extends RequestOptions {
    public static final Creator<PublicKeyCredentialRequestOptions> CREATOR = new Creator<PublicKeyCredentialRequestOptions>() {
        @Override
        public PublicKeyCredentialRequestOptions createFromParcel(Parcel in) {
            return new PublicKeyCredentialRequestOptions(in.createByteArray());
        }

        @Override
        public PublicKeyCredentialRequestOptions[] newArray(int size) {
            return new PublicKeyCredentialRequestOptions[size];
        }
    };

    public PublicKeyCredentialRequestOptions(byte[] challenge) {
        super(challenge);
    }
}
