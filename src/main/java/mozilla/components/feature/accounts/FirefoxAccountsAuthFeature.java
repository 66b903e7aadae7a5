/*
 * Bundles what an account sign-in flow needs: an FxaAccountManager, a two-argument callback stored
 * as onBeginAuthentication, a fixed redirect URN, and the coroutine IO dispatcher as its context.
 * It then builds a FirefoxAccountsAuthInterceptor that holds this object.
 */
package mozilla.components.feature.accounts;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Dispatchers;

import mozilla.components.service.fxa.manager.FxaAccountManager;

public final class FirefoxAccountsAuthFeature{
    public final Function2 onBeginAuthentication;

    public final CoroutineContext coroutineContext;
    public final FxaAccountManager accountManager;
    public final String redirectUrl;
    public final FirefoxAccountsAuthInterceptor interceptor;

    public FirefoxAccountsAuthFeature(final FxaAccountManager accountManager, final Function2 onBeginAuthentication) {
        this.accountManager = accountManager;
        this.redirectUrl = "urn:ietf:wg:oauth:2.0:oob:oauth-redirect-webchannel";
        this.coroutineContext = Dispatchers.getIO();
        this.onBeginAuthentication = onBeginAuthentication;
        // Built last, so every other field is already assigned when this object is handed to the
        // interceptor's constructor.
        this.interceptor = new FirefoxAccountsAuthInterceptor(this);
    }
}
