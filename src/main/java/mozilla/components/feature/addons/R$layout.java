/*
 * Holds 15 layout-resource ids for the add-ons feature's list rows, permission entries, message
 * bars and dialogs as non-final static ints of an abstract class. The values cover 2131559110
 * through 2131559124, each exactly once, but the fields are declared in a different order.
 */
package mozilla.components.feature.addons;

public abstract class R$layout {
    public static int mozac_feature_addons_footer_section_item = 2131559110;

    public static int mozac_feature_addons_fragment_dialog_addon_permissions = 2131559112;

    public static int mozac_feature_addons_header_section_item = 2131559113;

    public static int mozac_feature_addons_unsupported_item = 2131559124;

    public static int mozac_feature_addons_section_item = 2131559122;

    public static int mozac_feature_addons_permissions_opt_in_item = 2131559118;

    public static int mozac_feature_addons_permissions_domain_item = 2131559117;

    public static int mozac_feature_addons_permissions_required_item = 2131559120;

    public static int mozac_feature_addons_item = 2131559114;

    public static int mozac_feature_addons_permissions_show_hide_domains_item = 2131559121;

    public static int mozac_feature_addons_permission_item = 2131559116;

    /**
     * Each permission row kind has its own layout id: opt-in, domain, required, show-hide, plain
     * permission and required data collection.
     */
    public static int mozac_feature_addons_permissions_required_data_collection_permissions_item = 2131559119;

    public static int mozac_feature_addons_message_bars = 2131559115;

    public static int mozac_feature_addons_fragment_dialog_addon_installed = 2131559111;

    public static int mozac_feature_addons_section_unsupported_section_item = 2131559123;
}
