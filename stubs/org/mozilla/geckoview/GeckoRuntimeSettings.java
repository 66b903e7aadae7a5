// Stand-in for GeckoView's GeckoRuntimeSettings (host: the Gecko engine is not part of this build).
// It keeps the settings it is given, as fields; the kinds of a setting are numbered in the order of
// the engine binding's enums.
package org.mozilla.geckoview;

import java.util.Collections;
import java.util.List;

/** The runtime's settings, as they were set. */
public class GeckoRuntimeSettings {
    public boolean javaScriptEnabled = true;
    /** 0 allow all, 1 HTTPS only in private sessions, 2 HTTPS only. */
    public int allowInsecureConnections;
    public boolean globalPrivacyControl;
    /** 0 system, 1 light, 2 dark. */
    public int preferredColorScheme;
    /** 0 nothing, 1 everything, 2 high-value sites. */
    public int webContentIsolationStrategy = 2;
    public boolean enterpriseRootsEnabled;
    /** 0 default, 1 increased, 2 max, 3 off. */
    public int trustedRecursiveResolverMode;
    public String trustedRecursiveResolverUri = "";
    public String defaultRecursiveResolverUri = "";
    public List<String> trustedRecursiveResolverExcludedDomains = Collections.emptyList();
    public List<String> locales = Collections.emptyList();
    public boolean webFontsEnabled = true;
    public boolean automaticFontSizeAdjustment = true;
    public float fontSizeFactor = 1f;
    public boolean fontInflationEnabled;
    public Float displayDensityOverride;
    public int screenWidthOverride;
    public int screenHeightOverride;
    public boolean inputAutoZoomEnabled = true;
    public boolean forceUserScalableEnabled;
    public boolean fissionEnabled;
    public boolean isolatedProcessEnabled;
    public boolean appZygoteProcessEnabled;
    public boolean extensionsWebAPIEnabled;
    public boolean lnaBlocking;
    public boolean lnaBlockTrackers;
    public boolean lnaEnabled;
    public final ContentBlocking.Settings contentBlocking = new ContentBlocking.Settings();
}
