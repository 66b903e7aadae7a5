// Stand-in for Play Services' PublicKeyCredentialCreationOptions (Play Services is not part of this
// build): the options of a WebAuthn registration.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;

/** The options of a WebAuthn registration. */
public final class PublicKeyCredentialCreationOptions extends RequestOptions {
    public static final Creator<PublicKeyCredentialCreationOptions> CREATOR = new Creator<PublicKeyCredentialCreationOptions>() {
        @Override
        public PublicKeyCredentialCreationOptions createFromParcel(Parcel in) {
            return new PublicKeyCredentialCreationOptions(in.createByteArray());
        }

        @Override
        public PublicKeyCredentialCreationOptions[] newArray(int size) {
            return new PublicKeyCredentialCreationOptions[size];
        }
    };

    public PublicKeyCredentialCreationOptions(byte[] challenge) {
        super(challenge);
    }
}
