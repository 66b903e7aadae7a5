package mozilla.appservices.push

/**
 * The default arguments declared here also apply when calling through PushManager, whose overrides
 * can't restate them.
 */
public interface PushManagerInterface {
    
    /**
    * Decrypt the incoming webpush message based on the internal subscription key to the data.
    */
    @Throws(Throwable::class)
    fun `decrypt`(`payload`: Map<String, String>): DecryptResponse
    
    /**
    * Get the subscription for the given channel id, if there is one.
    */
    @Throws(Throwable::class)
    fun `getSubscription`(`channelId`: String): SubscriptionResponse?
    
    /**
    * Get a new subscription, optionally using the `scope` (default: null) to differentiate
    * between subscriptions.
    */
    @Throws(Throwable::class)
    fun `subscribe`(`channelId`: String, `scope`: String? = null): SubscriptionResponse
    
    /**
    * Unsubscribe from the given channel id (if known)
    */
    @Throws(Throwable::class)
    fun `unsubscribe`(`channelId`: String): Boolean
    
    /**
    * Unsubscribe from all known channel ids for this [PushManager]
    */
    @Throws(Throwable::class)
    fun `unsubscribeAll`()
    
    /**
    * Updating the native platform token
    */
    @Throws(Throwable::class)
    fun `update`(`token`: String)
    
    /**
    * Verifies the connection state and returns the subscriptions that changed.
    */
    @Throws(Throwable::class)
    fun `verifyConnection`(`force`: Boolean = false): List<PushSubscriptionChanged>

    /**
     * An empty companion so extensions can be declared on PushManagerInterface.Companion.
     */
    companion object
}
