/*
 * Pairs each one-element attribute array with an index field left at Java's default 0, the only
 * valid position in each array.
 */
package mozilla.components.browser.toolbar;

public abstract class R$styleable {
    public static int ActionContainer_actionContainerItemSize;
    public static int BrowserToolbarLocalDocumentState_state_local_pdf;
    public static int BrowserToolbarSiteSecurityState_state_site_secure;
    /**
     * Each array holds the matching R$attr value.
     */
    public static int[] ActionContainer = new int[]{2130968591};
    public static int[] BrowserToolbarLocalDocumentState = new int[]{2130969886};
    public static int[] BrowserToolbarSiteSecurityState = new int[]{2130969887};
}
