// Stand-in for GeckoView's AIFeaturesController (a host: no engine runs): called members only.
package org.mozilla.geckoview;

public class AIFeaturesController {
    /** A failure of an AI feature, with its code. */
    public static class AIFeaturesException extends Exception {
        public final int code;

        public AIFeaturesException(int code) {
            this.code = code;
        }
    }
}
