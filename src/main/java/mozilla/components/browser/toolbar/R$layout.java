/*
 * Identifiers for two layouts, one per toolbar mode: display and edit.
 */
package mozilla.components.browser.toolbar;

public abstract class R$layout {
    public static int mozac_browser_toolbar_displaytoolbar = 2131559103;
    public static int mozac_browser_toolbar_edittoolbar = 2131559104;
}
