// Stand-in for GeckoView's GeckoThread (a host: no engine runs): called members only.
package org.mozilla.gecko;

public class GeckoThread {
    /** What a child process starts with. */
    public static final class InitInfo {
        public Object args;
        public Object extras;
        public int flags;
        public Object userSerialNumber;
    }
}
