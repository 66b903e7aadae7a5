// Stand-in for Mozilla Android components' session AutoSave (called members only): nothing is saved.
package mozilla.components.browser.session.storage;

import mozilla.components.support.base.log.logger.Logger;

public class AutoSave {
    public final Logger logger = new Logger("SessionStorage/AutoSave");

    public void triggerSave$browser_session_storage_release(boolean delaySave) {
    }
}
