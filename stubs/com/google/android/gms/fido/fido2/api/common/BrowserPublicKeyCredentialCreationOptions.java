// Stand-in for Play Services' BrowserPublicKeyCredentialCreationOptions (Play Services is not part of
// this build): the options of a browser's WebAuthn registration for a web origin.
package com.google.android.gms.fido.fido2.api.common;

import android.net.Uri;
import android.os.Parcel;

/** The options of a browser's WebAuthn registration. */
public final class BrowserPublicKeyCredentialCreationOptions extends BrowserRequestOptions {
    public static final Creator<BrowserPublicKeyCredentialCreationOptions> CREATOR = new Creator<BrowserPublicKeyCredentialCreationOptions>() {
        @Override
        public BrowserPublicKeyCredentialCreationOptions createFromParcel(Parcel in) {
            return new BrowserPublicKeyCredentialCreationOptions(in.createByteArray(), Uri.CREATOR.createFromParcel(in));
        }

        @Override
        public BrowserPublicKeyCredentialCreationOptions[] newArray(int size) {
            return new BrowserPublicKeyCredentialCreationOptions[size];
        }
    };

    public BrowserPublicKeyCredentialCreationOptions(byte[] challenge, Uri origin) {
        super(challenge, origin);
    }
}
