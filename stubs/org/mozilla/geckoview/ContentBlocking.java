// Stand-in for GeckoView's ContentBlocking (host: the Gecko engine is not part of this build; nothing
// is blocked). Its settings keep what they are given, as fields.
package org.mozilla.geckoview;

/** Content blocking of the runtime. */
public class ContentBlocking {
    /** What content blocking is set to. */
    public static class Settings {
        /** The kinds of trackers blocked in every session, and in private sessions, as bits. */
        public int antiTracking;
        public int antiTrackingPrivateBrowsing;
        /** Which cookies are accepted, numbered in the order of the engine binding's cookie policy. */
        public int cookieBehavior;
        public boolean cookiePurging;
        public boolean allowlistBaselineTrackingProtection = true;
        public boolean allowlistConvenienceTrackingProtection = true;
        /** 0 disabled, 1 reject all, 2 reject or accept all. */
        public int cookieBannerMode;
        public int cookieBannerModePrivateBrowsing;
        public boolean cookieBannerGlobalRulesEnabled;
        public boolean cookieBannerGlobalRulesSubFramesEnabled;
        public boolean queryParameterStrippingEnabled;
        public boolean queryParameterStrippingPrivateBrowsingEnabled;
        public String queryParameterStrippingAllowList = "";
        public String queryParameterStrippingStripList = "";
        /** 0 disabled, 1 enabled, 2 standby, 3 dry run. */
        public int bounceTrackingProtectionMode;
        public String fingerprintingProtectionOverrides = "";
        public boolean useContentBlockingDatabase;
    }
}
