/*
 * Holds the integer resource id of the notification channel name string.
 */
package mozilla.components.feature.webnotifications;

public abstract class R$string {
    public static int mozac_feature_notification_channel_name = 2131886761;
}
