/*
 * Maps 197 string-resource names for the add-ons feature to int ids, stored as non-final static
 * fields of an abstract class and read as R$string.name. The names cover permission and
 * data-collection descriptions, permission-dialog labels and headings, list section titles, status
 * captions, updater and supported-checker notifications, and install, enable, disable and removal
 * outcomes. Because the fields are not final, they are not compile-time constants: none can serve
 * as a switch case label, and every use reads the stored value. Declaration order follows neither
 * name nor numeric order.
 */
package mozilla.components.feature.addons;

public abstract class R$string {
    /**
     * Three names use the mozac_feature_extensions_manager_ prefix: this title, the restart button
     * and the content text further down. One more uses mozac_extension_. Their values, 2131886743
     * to 2131886745 and 2131886467, lie outside the 2131886468 to 2131886664 run of the
     * mozac_feature_addons_ names, so a search on that prefix alone misses them.
     */
    public static int mozac_feature_extensions_manager_notification_title_text = 2131886745;

    public static int mozac_extension_install_progress_caption = 2131886467;

    public static int mozac_feature_addons_supported_checker_notification_title = 2131886643;

    public static int mozac_feature_addons_settings_on = 2131886624;

    public static int mozac_feature_addons_updater_dialog_title = 2131886652;

    public static int mozac_feature_addons_permissions_content_description_item = 2131886520;

    public static int mozac_feature_addons_successfully_installed = 2131886636;

    /**
     * Most permission descriptions come as a pair: a base name, and the same name with _for_update
     * appended. An example is all_urls_description (2131886508) with
     * all_urls_description_for_update (2131886509). The two are separate fields with their own
     * values, so either can change without the other, and this class holds both and picks neither.
     */
    public static int mozac_feature_addons_permissions_all_urls_description = 2131886508;

    public static int mozac_feature_addons_permissions_find_description = 2131886572;

    public static int mozac_feature_addons_permissions_history_description = 2131886576;

    public static int mozac_feature_addons_permissions_notifications_description = 2131886583;

    /**
     * Several update variants do not match their base name by plain suffixing.
     * one_extra_domain_description_for_update pairs by stem with one_extra_domain_description_2,
     * and the same holds for one_extra_site, extra_sites and extra_domains_description_plural,
     * whose base names end in _2. Adding or removing _for_update therefore reaches no field, and
     * each of these pairs must be matched by hand.
     */
    public static int mozac_feature_addons_permissions_one_extra_domain_description_for_update = 2131886586;

    public static int mozac_feature_addons_permissions_native_messaging_description = 2131886580;

    /**
     * user_scripts_extra_warning is a third user_scripts_ name with no _for_update partner,
     * separate from the user_scripts_description pair declared further down.
     */
    public static int mozac_feature_addons_permissions_user_scripts_extra_warning = 2131886614;

    public static int mozac_feature_addons_permissions_none_required_data_collection_description = 2131886582;

    /**
     * The permissions_dialog_ names are scattered through the class: learn_more, deny, cancel,
     * add, allow, technical_and_interaction_data, title_2 and five heading_ entries. The headings
     * are required and optional forms for permissions and for data_collection, plus
     * optional_settings.
     */
    public static int mozac_feature_addons_permissions_dialog_learn_more = 2131886561;

    public static int mozac_feature_addons_permissions_tabs_description = 2131886606;

    public static int mozac_feature_addons_permissions_dialog_deny = 2131886555;

    /**
     * R$id also has a field named technical_and_interaction_data. Both hold plain ints, so passing
     * one where the other is meant compiles but refers to an unrelated resource.
     */
    public static int mozac_feature_addons_permissions_dialog_technical_and_interaction_data = 2131886562;

    public static int mozac_feature_addons_permissions_required_data_collection_description_2 = 2131886597;

    public static int mozac_feature_addons_permissions_downloads_open_description_for_update = 2131886567;

    public static int mozac_feature_addons_permissions_downloads_open_description = 2131886566;

    /**
     * The data_collection_ names cover twelve categories, each with both a _short_description and
     * a _long_description field; for example, personalCommunications has 2131886535 for the short
     * form and 2131886534 for the long form. The category part keeps its camelCase spelling inside
     * the snake_case name, so it must be matched exactly. The twelve are authenticationInfo,
     * bookmarksInfo, browsingActivity, financialAndPaymentInfo, healthInfo, locationInfo,
     * personalCommunications, personallyIdentifyingInfo, searchTerms, technicalAndInteraction,
     * websiteActivity and websiteContent.
     */
    public static int mozac_feature_addons_permissions_data_collection_personalCommunications_short_description = 2131886535;

    public static int mozac_feature_addons_permissions_data_collection_financialAndPaymentInfo_short_description = 2131886528;

    public static int mozac_feature_addons_permissions_data_collection_bookmarksInfo_short_description = 2131886524;

    public static int mozac_feature_addons_permissions_data_collection_websiteActivity_short_description = 2131886543;

    public static int mozac_feature_addons_permissions_data_collection_websiteContent_long_description = 2131886544;

    public static int mozac_feature_addons_permissions_data_collection_personalCommunications_long_description = 2131886534;

    /**
     * optional_description is the only data_collection_ name with neither a short nor a long form.
     */
    public static int mozac_feature_addons_permissions_data_collection_optional_description = 2131886533;

    public static int mozac_feature_addons_permissions_notifications_description_for_update = 2131886584;

    public static int mozac_feature_addons_permissions_devtools_description_for_update = 2131886551;

    public static int mozac_feature_addons_permissions_all_urls_description_for_update = 2131886509;

    public static int mozac_feature_addons_permissions_user_scripts_description = 2131886612;

    public static int mozac_feature_addons_permissions_data_collection_locationInfo_short_description = 2131886532;

    public static int mozac_feature_addons_permissions_geolocation_description_for_update = 2131886575;

    public static int mozac_feature_addons_permissions_tab_hide_description_for_update = 2131886605;

    /**
     * The five _section names (recommended, installed, disabled, unavailable, unsupported) are
     * declared apart from one another. Beside unsupported_section sit unsupported_caption_2, a
     * plural caption and a learn-more name.
     */
    public static int mozac_feature_addons_recommended_section = 2131886619;

    public static int mozac_feature_addons_installed_section = 2131886498;

    public static int mozac_feature_addons_permissions_one_site_description_for_update = 2131886590;

    public static int mozac_feature_addons_permissions_tabs_description_for_update = 2131886607;

    public static int mozac_feature_addons_permissions_downloads_description = 2131886564;

    public static int mozac_feature_addons_disabled_section = 2131886475;

    public static int mozac_feature_addons_permissions_data_collection_personallyIdentifyingInfo_long_description = 2131886536;

    /**
     * The updater notification has separate headings for permissions and for data collection
     * permissions. Its title_2, short_intro, channel_2, cancel button and update button names are
     * declared elsewhere in the class.
     */
    public static int mozac_feature_addons_updater_notification_heading_data_collection_permissions = 2131886655;

    public static int mozac_feature_addons_updater_notification_heading_permissions = 2131886656;

    public static int mozac_feature_addons_permissions_one_extra_site_description_for_update = 2131886588;

    public static int mozac_feature_addons_permissions_pkcs11_description_for_update = 2131886592;

    /**
     * Failure messages use several naming forms. One is failed_to_ plus an action: remove,
     * uninstall, disable, enable, install, translate or load_extensions. Others are
     * failed_to_install_incompatible_error, and extension_failed_to_install with corrupt, network
     * and not_signed error variants beside a plain one. No single prefix finds them all.
     */
    public static int mozac_feature_addons_failed_to_remove = 2131886487;

    public static int mozac_feature_addons_permissions_dialog_cancel = 2131886554;

    public static int mozac_feature_addons_status_see_details = 2131886630;

    public static int mozac_feature_addons_permissions_dialog_add = 2131886552;

    public static int mozac_feature_addons_permissions_management_description_for_update = 2131886579;

    /**
     * The two optional-permissions dialog titles differ only by the _only segment.
     */
    public static int mozac_feature_addons_optional_permissions_with_data_collection_only_dialog_title = 2131886506;

    public static int mozac_feature_addons_permissions_user_scripts_description_for_update = 2131886613;

    public static int mozac_feature_addons_permissions_dialog_allow = 2131886553;

    public static int mozac_feature_addons_permissions_dialog_heading_optional_permissions = 2131886557;

    public static int mozac_feature_addons_permissions_data_collection_bookmarksInfo_long_description = 2131886523;

    public static int mozac_feature_addons_permissions_extra_domains_description_plural_for_update = 2131886569;

    public static int mozac_feature_addons_permissions_data_collection_searchTerms_long_description = 2131886538;

    public static int mozac_feature_addons_optional_permissions_with_data_collection_dialog_title = 2131886505;

    public static int mozac_feature_addons_permissions_extra_sites_description_2 = 2131886570;

    public static int mozac_feature_addons_settings_run_in_private_browsing = 2131886625;

    /**
     * Some pairs use different stems for the base and the update name.
     * browser_settings_description_for_update pairs with browser_setting_description, and
     * browsing_data_description_for_update pairs with browser_data_description, so a search on
     * either spelling finds only half of the pair.
     */
    public static int mozac_feature_addons_permissions_browser_settings_description_for_update = 2131886514;

    public static int mozac_feature_addons_permissions_data_collection_technicalAndInteraction_long_description = 2131886540;

    public static int mozac_feature_addons_permissions_data_collection_websiteContent_short_description = 2131886545;

    public static int mozac_feature_addons_permissions_clipboard_read_description_for_update = 2131886517;

    public static int mozac_feature_addons_permissions_downloads_description_for_update = 2131886565;

    public static int mozac_feature_addons_permissions = 2131886507;

    public static int mozac_feature_addons_permissions_web_navigation_description_for_update = 2131886616;

    public static int mozac_feature_addons_permissions_dialog_heading_required_permissions = 2131886560;

    public static int mozac_feature_addons_permissions_data_collection_healthInfo_short_description = 2131886530;

    /**
     * not_yet_supported_caption2 ends in 2 with no underscore, unlike the _2 names such as
     * unsupported_caption_2, so only that exact spelling reaches it.
     */
    public static int mozac_feature_addons_not_yet_supported_caption2 = 2131886504;

    public static int mozac_feature_addons_permissions_tab_hide_description = 2131886604;

    public static int mozac_feature_addons_permissions_web_navigation_description = 2131886615;

    public static int mozac_feature_addons_permissions_sessions_description = 2131886598;

    public static int mozac_feature_addons_permissions_clipboard_write_description_for_update = 2131886519;

    public static int mozac_feature_addons_permissions_sites_in_domain_description = 2131886602;

    public static int mozac_feature_addons_permissions_browser_data_description = 2131886512;

    /**
     * The status captions include status_blocklisted_1, status_softblocked_2 and
     * status_softblocked_re_enabled_2. The separate names blocklisted_2 and soft_blocked_2 have no
     * status_ prefix, spell soft_blocked with an underscore, and hold other values, 2131886472 and
     * 2131886626.
     */
    public static int mozac_feature_addons_status_unsigned = 2131886633;

    public static int mozac_feature_addons_status_incompatible = 2131886628;

    public static int mozac_feature_addons_status_softblocked_2 = 2131886631;

    public static int mozac_feature_addons_permissions_clipboard_read_description = 2131886516;

    public static int mozac_feature_addons_unsupported_caption_2 = 2131886646;

    public static int mozac_feature_addons_permissions_geolocation_description = 2131886574;

    public static int mozac_feature_addons_author = 2131886471;

    public static int mozac_feature_addons_unavailable_section = 2131886645;

    public static int mozac_feature_addons_permissions_browsing_data_description_for_update = 2131886515;

    public static int mozac_feature_addons_permissions_extra_domains_description_plural_2 = 2131886568;

    public static int mozac_feature_addons_permissions_data_collection_healthInfo_long_description = 2131886529;

    /**
     * The updater dialog has title, status and last_attempt names. Three updater_status_ names
     * follow later: error, no_update_available and successfully_updated.
     */
    public static int mozac_feature_addons_updater_dialog_status = 2131886651;

    public static int mozac_feature_addons_permissions_clipboard_write_description = 2131886518;

    public static int mozac_feature_addons_permissions_extra_sites_description_for_update = 2131886571;

    public static int mozac_feature_addons_version = 2131886664;

    public static int mozac_feature_addons_permissions_management_description = 2131886578;

    public static int mozac_feature_addons_permissions_data_collection_searchTerms_short_description = 2131886539;

    public static int mozac_feature_addons_permissions_top_sites_description_for_update = 2131886609;

    public static int mozac_feature_addons_permissions_data_collection_browsingActivity_short_description = 2131886526;

    public static int mozac_feature_addons_cant_install_extension = 2131886473;

    public static int mozac_feature_addons_updater_dialog_last_attempt = 2131886650;

    public static int mozac_feature_addons_permissions_data_collection_personallyIdentifyingInfo_short_description = 2131886537;

    public static int mozac_feature_addons_rating = 2131886617;

    public static int mozac_feature_addons_details = 2131886474;

    public static int mozac_feature_addons_unsupported_section = 2131886649;

    /**
     * declarative_net_request has two pairs, the plain description and the feedback description,
     * each with a _for_update partner. The feedback base is declared here, ahead of the other
     * three.
     */
    public static int mozac_feature_addons_permissions_declarative_net_request_feedback_description = 2131886548;

    public static int mozac_feature_addons_permissions_dialog_title_2 = 2131886563;

    public static int mozac_feature_addons_permissions_devtools_description = 2131886550;

    public static int mozac_feature_addons_failed_to_uninstall = 2131886489;

    public static int mozac_feature_addons_learn_more = 2131886500;

    public static int mozac_feature_addons_permissions_top_sites_description = 2131886608;

    public static int mozac_feature_addons_permissions_dialog_heading_optional_settings = 2131886558;

    public static int mozac_feature_addons_settings_allow_in_private_browsing_2 = 2131886623;

    public static int mozac_feature_addons_blocklisted_2 = 2131886472;

    public static int mozac_feature_addons_admin_install_only = 2131886470;

    /**
     * The updater and the supported checker each have their own channel name,
     * updater_notification_channel_2 and supported_checker_notification_channel, with separate
     * values.
     */
    public static int mozac_feature_addons_updater_notification_channel_2 = 2131886654;

    public static int mozac_feature_addons_permissions_sites_in_domain_description_for_update = 2131886603;

    public static int mozac_feature_addons_settings = 2131886622;

    public static int mozac_feature_addons_permissions_data_collection_authenticationInfo_long_description = 2131886521;

    public static int mozac_feature_addons_soft_blocked_2 = 2131886626;

    public static int mozac_feature_addons_permissions_bookmarks_description_for_update = 2131886511;

    public static int mozac_feature_addons_permissions_pkcs11_description = 2131886591;

    public static int mozac_feature_addons_status_softblocked_re_enabled_2 = 2131886632;

    public static int mozac_feature_addons_more_info_link_2 = 2131886502;

    public static int mozac_feature_addons_permissions_one_extra_domain_description_2 = 2131886585;

    public static int mozac_feature_addons_permissions_dialog_heading_optional_data_collection = 2131886556;

    public static int mozac_feature_addons_updater_status_error = 2131886660;

    /**
     * show_all_sites pairs with show_fewer_sites, which is declared near the end of the class.
     */
    public static int mozac_feature_addons_permissions_show_all_sites = 2131886600;

    public static int mozac_feature_addons_failed_to_load_extensions = 2131886485;

    /**
     * The supported-checker notification has three content forms (content_one, content_two,
     * content_more_than_two) and two titles (title, title_plural). These are plain string ids
     * rather than a plurals resource, so this class does no choosing by count.
     */
    public static int mozac_feature_addons_supported_checker_notification_content_more_than_two = 2131886640;

    public static int mozac_feature_addons_permissions_data_collection_authenticationInfo_short_description = 2131886522;

    public static int mozac_feature_addons_permissions_find_description_for_update = 2131886573;

    public static int mozac_feature_addons_permissions_one_site_description = 2131886589;

    public static int mozac_feature_addons_rating_content_description_2 = 2131886618;

    public static int mozac_feature_addons_migrated_from_a_previous_version_label = 2131886501;

    public static int mozac_feature_addons_status_learn_more = 2131886629;

    public static int mozac_feature_addons_permissions_bookmarks_description = 2131886510;

    public static int mozac_feature_addons_supported_checker_notification_content_one = 2131886641;

    public static int mozac_feature_addons_updater_notification_title_2 = 2131886658;

    public static int mozac_feature_addons_enabled = 2131886476;

    public static int mozac_feature_addons_failed_to_disable = 2131886481;

    public static int mozac_feature_addons_find_more_extensions_button_text = 2131886490;

    public static int mozac_feature_addons_status_blocklisted_1 = 2131886627;

    public static int mozac_feature_addons_not_allowed_in_private_browsing = 2131886503;

    public static int mozac_feature_addons_updater_notification_cancel_button = 2131886653;

    public static int mozac_feature_addons_failed_to_install = 2131886483;

    public static int mozac_feature_addons_extension_failed_to_install_not_signed_error = 2131886480;

    public static int mozac_feature_addons_addons_manager = 2131886469;

    public static int mozac_feature_addons_permissions_history_description_for_update = 2131886577;

    public static int mozac_feature_addons_updater_notification_update_button = 2131886659;

    public static int mozac_feature_addons_report = 2131886621;

    public static int mozac_feature_addons_permissions_data_collection_browsingActivity_long_description = 2131886525;

    public static int mozac_feature_addons_user_rating_count_2 = 2131886663;

    public static int mozac_feature_addons_install_addon_content_description_2 = 2131886492;

    public static int mozac_feature_addons_permissions_privacy_description = 2131886593;

    public static int mozac_feature_extensions_manager_notification_restart_button = 2131886744;

    public static int mozac_feature_addons_install_addon_dialog_cancel = 2131886493;

    public static int mozac_feature_addons_remove = 2131886620;

    public static int mozac_feature_addons_last_updated = 2131886499;

    public static int mozac_feature_addons_home_page = 2131886491;

    public static int mozac_feature_addons_updater_notification_short_intro = 2131886657;

    public static int mozac_feature_addons_extension_failed_to_install_corrupt_error = 2131886478;

    public static int mozac_feature_addons_extension_failed_to_install = 2131886477;

    public static int mozac_feature_addons_permissions_browser_setting_description = 2131886513;

    public static int mozac_feature_addons_extension_failed_to_install_network_error = 2131886479;

    public static int mozac_feature_addons_addons = 2131886468;

    public static int mozac_feature_addons_failed_to_enable = 2131886482;

    public static int mozac_feature_addons_failed_to_install_incompatible_error = 2131886484;

    public static int mozac_feature_addons_failed_to_translate = 2131886488;

    /**
     * The installed dialog has four names: description_3, description_link_text, okay_button_2 and
     * title_2. Their suffixes differ from one another, so each must be spelled exactly.
     */
    public static int mozac_feature_addons_installed_dialog_description_3 = 2131886494;

    public static int mozac_feature_addons_installed_dialog_description_link_text = 2131886495;

    public static int mozac_feature_addons_installed_dialog_okay_button_2 = 2131886496;

    public static int mozac_feature_addons_installed_dialog_title_2 = 2131886497;

    public static int mozac_feature_addons_permissions_data_collection_financialAndPaymentInfo_long_description = 2131886527;

    public static int mozac_feature_addons_permissions_data_collection_locationInfo_long_description = 2131886531;

    public static int mozac_feature_addons_permissions_data_collection_technicalAndInteraction_short_description = 2131886541;

    public static int mozac_feature_addons_permissions_data_collection_websiteActivity_long_description = 2131886542;

    public static int mozac_feature_addons_permissions_declarative_net_request_description = 2131886546;

    public static int mozac_feature_addons_permissions_declarative_net_request_description_for_update = 2131886547;

    public static int mozac_feature_addons_permissions_declarative_net_request_feedback_description_for_update = 2131886549;

    public static int mozac_feature_addons_permissions_dialog_heading_required_data_collection = 2131886559;

    public static int mozac_feature_addons_permissions_native_messaging_description_for_update = 2131886581;

    public static int mozac_feature_addons_permissions_one_extra_site_description_2 = 2131886587;

    public static int mozac_feature_addons_permissions_privacy_description_for_update = 2131886594;

    public static int mozac_feature_addons_permissions_proxy_description = 2131886595;

    public static int mozac_feature_addons_permissions_proxy_description_for_update = 2131886596;

    public static int mozac_feature_addons_permissions_sessions_description_for_update = 2131886599;

    public static int mozac_feature_addons_permissions_show_fewer_sites = 2131886601;

    /**
     * trial_ml_description and its _for_update partner are declared next to each other, as are the
     * proxy pair and the declarative_net_request description pair.
     */
    public static int mozac_feature_addons_permissions_trial_ml_description = 2131886610;

    public static int mozac_feature_addons_permissions_trial_ml_description_for_update = 2131886611;

    /**
     * successfully_removed and successfully_installed, declared near the top, are the two success
     * outcome names. Removal has two failure names, failed_to_remove and failed_to_uninstall.
     */
    public static int mozac_feature_addons_successfully_removed = 2131886637;

    public static int mozac_feature_addons_supported_checker_notification_channel = 2131886639;

    public static int mozac_feature_addons_supported_checker_notification_content_two = 2131886642;

    public static int mozac_feature_addons_supported_checker_notification_title_plural = 2131886644;

    public static int mozac_feature_addons_unsupported_caption_plural_2 = 2131886647;

    public static int mozac_feature_addons_unsupported_learn_more = 2131886648;

    public static int mozac_feature_addons_updater_status_no_update_available = 2131886661;

    public static int mozac_feature_addons_updater_status_successfully_updated = 2131886662;

    public static int mozac_feature_extensions_manager_notification_content_text = 2131886743;
}
