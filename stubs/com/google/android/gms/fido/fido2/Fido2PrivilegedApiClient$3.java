// Stand-in for Play Services' Fido2PrivilegedApiClient$3 (Play Services is not part of this build):
// the client's callback of a sign-in request; it keeps what the service answers, as $2 does.
package com.google.android.gms.fido.fido2;

/** Takes the status and the pending intent of a sign-in. */
public class Fido2PrivilegedApiClient$3 extends Fido2PrivilegedApiClient$2 {
}
