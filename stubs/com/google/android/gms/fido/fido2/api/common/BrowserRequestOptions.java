// Stand-in for Play Services' BrowserRequestOptions (Play Services is not part of this build): the
// options of a browser's WebAuthn request, which also carry the web origin that asks.
package com.google.android.gms.fido.fido2.api.common;

import android.net.Uri;
import android.os.Parcel;

/** The options of a browser's WebAuthn request. */
public abstract class BrowserRequestOptions extends RequestOptions {
    public final Uri origin;

    protected BrowserRequestOptions(byte[] challenge, Uri origin) {
        super(challenge);
        this.origin = origin;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        origin.writeToParcel(dest, flags);
    }
}
