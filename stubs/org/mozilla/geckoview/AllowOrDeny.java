// Stand-in for GeckoView's AllowOrDeny (a host: no engine runs): called members only.
package org.mozilla.geckoview;

public enum AllowOrDeny {
    ALLOW, DENY
}
