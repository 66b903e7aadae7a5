// Stand-in for Mozilla Android components' icon resources (called members only): no screen of the app shows the icon.
package mozilla.components.ui.icons;

public final class R$drawable {
    public static int mozac_ic_notification_24;
}
