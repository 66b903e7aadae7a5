/*
 * Integer identifiers for the toolbar's dimension resources, each read by field name. Values rise
 * by one from 2131166155 to 2131166176, following the alphabetical order of the names.
 */
package mozilla.components.browser.toolbar;

public abstract class R$dimen {
    public static int mozac_browser_toolbar_background_margin_end = 2131166155;
    /**
     * Button sizing entries: browser action size, container item size, and a separate height and
     * width for a single button.
     */
    public static int mozac_browser_toolbar_browseraction_size = 2131166156;
    public static int mozac_browser_toolbar_button_container_item_size = 2131166157;
    public static int mozac_browser_toolbar_button_height = 2131166158;
    public static int mozac_browser_toolbar_button_width = 2131166159;
    public static int mozac_browser_toolbar_cancel_padding = 2131166160;
    public static int mozac_browser_toolbar_default_toolbar_height = 2131166161;
    public static int mozac_browser_toolbar_icon_padding = 2131166162;
    public static int mozac_browser_toolbar_icon_size = 2131166163;
    /**
     * Separator height and width are kept apart from icon size and padding, so each can be set on
     * its own.
     */
    public static int mozac_browser_toolbar_icons_separator_height = 2131166164;
    public static int mozac_browser_toolbar_icons_separator_width = 2131166165;
    public static int mozac_browser_toolbar_menu_padding = 2131166166;
    public static int mozac_browser_toolbar_origin_padding_end = 2131166167;
    public static int mozac_browser_toolbar_pageaction_size = 2131166168;
    public static int mozac_browser_toolbar_progress_bar_height = 2131166169;
    /**
     * Title, plain URL and URL-with-title text sizes are three distinct entries.
     */
    public static int mozac_browser_toolbar_title_textsize = 2131166170;
    public static int mozac_browser_toolbar_url_fading_edge_size = 2131166171;
    public static int mozac_browser_toolbar_url_gone_margin_end = 2131166172;
    public static int mozac_browser_toolbar_url_horizontal_padding = 2131166173;
    public static int mozac_browser_toolbar_url_textsize = 2131166174;
    public static int mozac_browser_toolbar_url_vertical_padding = 2131166175;
    public static int mozac_browser_toolbar_url_with_title_textsize = 2131166176;
}
