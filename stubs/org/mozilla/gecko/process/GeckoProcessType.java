// Stand-in for GeckoView's GeckoProcessType (a host: no engine runs): called members only.
package org.mozilla.gecko.process;

public enum GeckoProcessType {
    CONTENT
}
