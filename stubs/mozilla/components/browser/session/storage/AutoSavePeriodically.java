// Stand-in for Mozilla Android components' periodic session save (called members only).
package mozilla.components.browser.session.storage;

public final class AutoSavePeriodically {
    public final AutoSave autoSave;

    public AutoSavePeriodically(AutoSave autoSave) {
        this.autoSave = autoSave;
    }
}
