// Stand-in for GeckoView's GeckoRuntimeSettings (host: the Gecko engine is not part of this build).
package org.mozilla.geckoview;

/** The runtime's settings, as they were set. */
public class GeckoRuntimeSettings {
}
