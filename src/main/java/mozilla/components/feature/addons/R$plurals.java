/*
 * Holds the add-ons feature's single plural-resource id as a non-final static int.
 */
package mozilla.components.feature.addons;

public abstract class R$plurals {
    public static int mozac_feature_addons_permissions_all_domain_count_description_2 = 2131755008;
}
