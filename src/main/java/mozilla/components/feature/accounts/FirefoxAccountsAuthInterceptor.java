package mozilla.components.feature.accounts;

/**
 * The interceptor of a sign-in's redirect to {@link FirefoxAccountsAuthFeature#redirectUrl}, where
 * the sign-in ends with the code and state of the redirect (FlowKt__ShareKt.authenticate). Nothing in
 * the app hands it to the engine or asks it about a request yet, so it holds its feature only.
 */
public final class FirefoxAccountsAuthInterceptor {
    public final FirefoxAccountsAuthFeature feature;

    public FirefoxAccountsAuthInterceptor(FirefoxAccountsAuthFeature feature) {
        this.feature = feature;
    }
}
