/*
 * Exercises the privileged FIDO2 service interface under Robolectric. A client connects to a
 * service object created for the test, then wraps the returned binder with Stub.asInterface. The
 * first test sends a registration request whose pending intent comes back through the callbacks,
 * then asks whether a platform authenticator is available. The second checks that a callback whose
 * binder is not local still gets its answer. The third checks that a credential list request
 * reaches a hand-written stub with its callback and identifier unchanged.
 */
package com.google.android.gms.fido.fido2.internal.privileged;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.IInterface;

import com.google.android.gms.fido.fido2.Fido2PrivilegedApiClient$2;
import com.google.android.gms.fido.fido2.Fido2PrivilegedApiClient$4;
import com.google.android.gms.fido.fido2.api.IBooleanCallback;
import com.google.android.gms.fido.fido2.api.ICredentialListCallback;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.microg.gms.common.GmsClient;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Fido2PrivilegedBinderTest {
    private final Fido2PrivilegedServiceStandIn playServices = new Fido2PrivilegedServiceStandIn(RuntimeEnvironment.getApplication());

    /**
     * Status 0 means the connection succeeded and the client holds the service's binder.
     */
    private IFido2PrivilegedService connect() throws Exception {
        GmsClient client = new GmsClient();
        playServices.connect(client.callbacks);
        assertEquals(0, client.getStatusCode());
        return IFido2PrivilegedService.Stub.asInterface(client.getServiceBinder());
    }

    @Test
    public void registrationCallCrossesTheBinderAndItsCallbackComesBack() throws Exception {
        IFido2PrivilegedService service = connect();
        // asInterface returned the proxy, not the service object, so the calls below go through
        // binder transactions.
        assertTrue(service instanceof IFido2PrivilegedService$Stub$Proxy);
        Fido2PrivilegedApiClient$2 callbacks = new Fido2PrivilegedApiClient$2();
        service.getRegisterPendingIntent(callbacks, new BrowserPublicKeyCredentialCreationOptions(
                new byte[] {1, 2, 3}, Uri.parse("https://example.org")));
        // Status 0 on the callbacks. The pending intent wraps an intent carrying the register
        // action and the origin URI taken from the options.
        assertEquals(0, callbacks.status.statusCode);
        Intent intent = shadowOf(callbacks.pendingIntent).getSavedIntent();
        assertEquals(Fido2PrivilegedServiceStandIn.ACTION_REGISTER, intent.getAction());
        assertEquals(Uri.parse("https://example.org"), intent.getData());

        Fido2PrivilegedApiClient$4 availability = new Fido2PrivilegedApiClient$4();
        service.isUserVerifyingPlatformAuthenticatorAvailable(availability);
        // The service answers false, so no platform authenticator is reported available.
        assertFalse(availability.available);
    }

    @Test
    public void aCallbackOfAnotherProcessGetsItsAnswerThroughItsBinder() throws Exception {
        // Its binder is not local to the service, so the service reaches it through a proxy.
        Fido2PrivilegedApiClient$2 callbacks = new Fido2PrivilegedApiClient$2() {
            // Returning null means the service cannot use this object directly and must wrap the
            // callback binder in a proxy, as it would for a binder from another process.
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }
        };
        connect().getRegisterPendingIntent(callbacks, new BrowserPublicKeyCredentialCreationOptions(
                new byte[] {1}, Uri.parse("https://example.org")));
        // The status still lands on this object, so the answer came back through the callback's
        // own binder.
        assertEquals(0, callbacks.status.statusCode);
    }

    @Test
    public void aCredentialListRequestReachesTheServiceWithItsCallbackAndIdentifier() throws Exception {
        List<Object> asked = new ArrayList<>();
        // Records only getCredentialList's arguments; the other methods are empty because this
        // test does not call them.
        IFido2PrivilegedService.Stub service = new IFido2PrivilegedService.Stub() {
            @Override
            public void getCredentialList(ICredentialListCallback callback, String identifier) {
                asked.add(callback);
                asked.add(identifier);
            }

            @Override
            public void getRegisterPendingIntent(IFido2PrivilegedCallbacks callbacks, BrowserPublicKeyCredentialCreationOptions options) {
            }

            @Override
            public void getSignPendingIntent(IFido2PrivilegedCallbacks callbacks, BrowserPublicKeyCredentialRequestOptions options) {
            }

            @Override
            public void isUserVerifyingPlatformAuthenticatorAvailable(IBooleanCallback callback) {
            }
        };
        ICredentialListCallback callback = new ICredentialListCallback.Stub() {
        };
        // The recorded list must hold the very same callback object followed by the identifier, in
        // call order.
        IFido2PrivilegedService.Stub.asInterface(service).getCredentialList(callback, "example.org");
        assertEquals(Arrays.asList(callback, "example.org"), asked);
    }
}
