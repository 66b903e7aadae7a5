/*
 * Three attribute identifiers; R$styleable repeats each value in a one-element array.
 */
package mozilla.components.browser.toolbar;

public abstract class R$attr {
    public static int actionContainerItemSize = 2130968591;
    public static int state_local_pdf = 2130969886;
    public static int state_site_secure = 2130969887;
}
