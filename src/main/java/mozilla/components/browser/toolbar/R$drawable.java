/*
 * Integer identifiers for six drawable resources: a separator, a notification dot, a site-info
 * icon and three tracking-protection state icons.
 */
package mozilla.components.browser.toolbar;

public abstract class R$drawable {
    public static int mozac_browser_toolbar_icons_vertical_separator = 2131231035;
    public static int mozac_dot_notification = 2131231036;
    public static int mozac_ic_site_info = 2131231267;
    public static int mozac_ic_tracking_protection_off_for_a_site = 2131231297;
    public static int mozac_ic_tracking_protection_on_no_trackers_blocked = 2131231298;
    public static int mozac_ic_tracking_protection_on_trackers_blocked = 2131231299;
}
