// Stand-in for Play Services' BrowserPublicKeyCredentialRequestOptions (Play Services is not part of
// this build): the options of a browser's WebAuthn sign-in for a web origin.
package com.google.android.gms.fido.fido2.api.common;

import android.net.Uri;
import android.os.Parcel;

/** The options of a browser's WebAuthn sign-in. */
public final class BrowserPublicKeyCredentialRequestOptions extends BrowserRequestOptions {
    public static final Creator<BrowserPublicKeyCredentialRequestOptions> CREATOR = new Creator<BrowserPublicKeyCredentialRequestOptions>() {
        @Override
        public BrowserPublicKeyCredentialRequestOptions createFromParcel(Parcel in) {
            return new BrowserPublicKeyCredentialRequestOptions(in.createByteArray(), Uri.CREATOR.createFromParcel(in));
        }

        @Override
        public BrowserPublicKeyCredentialRequestOptions[] newArray(int size) {
            return new BrowserPublicKeyCredentialRequestOptions[size];
        }
    };

    public BrowserPublicKeyCredentialRequestOptions(byte[] challenge, Uri origin) {
        super(challenge, origin);
    }
}
