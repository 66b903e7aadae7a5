/*
 * Holds the integer identifier of one dimension resource, the thumbnails maximum size.
 */
package mozilla.components.browser.thumbnails;

public abstract class R$dimen {
    public static int mozac_browser_thumbnails_maximum_size = 2131166154;
}
