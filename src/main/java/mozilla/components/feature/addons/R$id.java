/*
 * Maps 47 view-id names used by the add-ons screens, such as list items, permission dialogs and
 * message bars, to int resource ids. The class is abstract, so it cannot be instantiated directly;
 * it only carries static fields read as R$id.name. The fields are not final, so they are not
 * compile-time constants: each use reads the value currently stored, and none can serve as a
 * switch case label. All 47 values are distinct, but the declaration order does not follow numeric
 * order.
 */
package mozilla.components.feature.addons;

public abstract class R$id {
    public static int unsupported_add_on_item = 2131362661;

    public static int title = 2131362635;

    public static int icon = 2131362216;

    public static int permissions = 2131362471;

    public static int description = 2131362114;

    public static int rating = 2131362487;

    public static int rating_accessibility = 2131362488;

    public static int review_count = 2131362499;

    public static int add_on_item_wrapper = 2131361873;

    public static int add_on_item = 2131361872;

    public static int permission_domain_item = 2131362468;

    public static int permission_opt_in_item = 2131362469;

    public static int permission_required_item = 2131362470;

    public static int restart_button = 2131362496;

    public static int allowed_in_private_browsing_label = 2131361901;

    public static int add_on_icon = 2131361871;

    public static int add_on_remove_button = 2131361884;

    public static int add_on_name = 2131361883;

    public static int add_button = 2131361868;

    public static int add_on_message_bars = 2131361874;

    public static int add_on_content_wrapper = 2131361869;

    public static int add_on_description = 2131361870;

    /**
     * The error and warning message bars each have container, text and learn-more ids. The warning
     * icon is add_on_messagebar_warning_icon, while the other icon id, add_on_messagebar_icon, has
     * no error segment in its name.
     */
    public static int add_on_messagebar_error = 2131361875;

    public static int add_on_messagebar_warning_learn_more_link = 2131361881;

    public static int add_on_messagebar_warning_text = 2131361882;

    public static int add_on_messagebar_warning_icon = 2131361880;

    public static int add_on_messagebar_error_learn_more_link = 2131361876;

    public static int add_on_messagebar_error_text = 2131361877;

    public static int add_on_messagebar_icon = 2131361878;

    public static int add_on_messagebar_warning = 2131361879;

    public static int show_hide_permissions = 2131362553;

    public static int permission = 2131362467;

    public static int technical_and_interaction_data = 2131362617;

    public static int learn_more_link = 2131362246;

    public static int data_collection_permissions_item = 2131362102;

    public static int optional_settings_title = 2131362445;

    public static int data_collection_permissions = 2131362101;

    public static int deny_button = 2131362112;

    public static int divider = 2131362130;

    public static int confirm_button = 2131362074;

    public static int allow_button = 2131361899;

    /**
     * allow_in_private_browsing and allowed_in_private_browsing_label are two different ids with
     * different values, so the exact spelling decides which view is meant.
     */
    public static int allow_in_private_browsing = 2131361900;

    public static int warning_icon = 2131362681;

    public static int bullet = 2131361948;

    public static int details_container = 2131362120;

    public static int optional_or_required_text = 2131362444;

    public static int optional_or_required_data_collection_text = 2131362443;
}
