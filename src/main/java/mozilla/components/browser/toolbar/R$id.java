/*
 * Integer identifiers for the toolbar's views, looked up by field name; values rise by one from
 * 2131362325 to 2131362344, following the alphabetical order of the names.
 */
package mozilla.components.browser.toolbar;

public abstract class R$id {
    public static int mozac_browser_toolbar_background = 2131362325;
    public static int mozac_browser_toolbar_browser_actions = 2131362326;
    public static int mozac_browser_toolbar_clear_view = 2131362327;
    public static int mozac_browser_toolbar_container = 2131362328;
    /**
     * Edit-mode entries follow: start and end action containers, an icon and a URL view, next to
     * the clear view above.
     */
    public static int mozac_browser_toolbar_edit_actions_end = 2131362329;
    public static int mozac_browser_toolbar_edit_actions_start = 2131362330;
    public static int mozac_browser_toolbar_edit_icon = 2131362331;
    public static int mozac_browser_toolbar_edit_url_view = 2131362332;
    public static int mozac_browser_toolbar_empty_indicator = 2131362333;
    public static int mozac_browser_toolbar_menu = 2131362334;
    public static int mozac_browser_toolbar_navigation_actions = 2131362335;
    public static int mozac_browser_toolbar_origin_view = 2131362336;
    public static int mozac_browser_toolbar_page_actions = 2131362337;
    /**
     * Indicator views for permission, site info and tracking protection sit beside the progress
     * and separator views.
     */
    public static int mozac_browser_toolbar_permission_indicator = 2131362338;
    public static int mozac_browser_toolbar_progress = 2131362339;
    public static int mozac_browser_toolbar_separator = 2131362340;
    public static int mozac_browser_toolbar_site_info_indicator = 2131362341;
    public static int mozac_browser_toolbar_title_view = 2131362342;
    public static int mozac_browser_toolbar_tracking_protection_indicator = 2131362343;
    /**
     * url_view has its own identifier, distinct from edit_url_view.
     */
    public static int mozac_browser_toolbar_url_view = 2131362344;
}
