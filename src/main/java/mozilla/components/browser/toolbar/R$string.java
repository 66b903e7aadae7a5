/*
 * Integer identifiers for the toolbar's string resources: content descriptions for indicators,
 * plus menu, loading-progress and clear-button text.
 */
package mozilla.components.browser.toolbar;

public abstract class R$string {
    public static int mozac_browser_toolbar_content_description_autoplay_blocked = 2131886435;
    public static int mozac_browser_toolbar_content_description_site_info = 2131886436;
    /**
     * Field names ending in 1 must be referenced exactly as spelled, suffix included.
     */
    public static int mozac_browser_toolbar_content_description_tracking_protection_off_for_a_site1 = 2131886437;
    public static int mozac_browser_toolbar_content_description_tracking_protection_on_no_trackers_blocked = 2131886438;
    public static int mozac_browser_toolbar_content_description_tracking_protection_on_trackers_blocked1 = 2131886439;
    public static int mozac_browser_toolbar_menu_button = 2131886440;
    public static int mozac_browser_toolbar_progress_loading = 2131886441;
    public static int mozac_clear_button_description = 2131886443;
}
