/*
 * Holds a fixed set of 45 nullable engine options in final fields and converts them to and from a
 * positional List. The constructor, toList, fromList, equals, hashCode and toString all walk the
 * fields in the same declaration order, and that order is the contract: the index a field gets in
 * toList is the index fromList reads it back from. Adding, removing or reordering a field means
 * changing all six members together, or round trips, equality and hashes drift apart. No member
 * validates values, so any field may be null.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

/** Configuration options to customize the behavior of a [GeckoEngine]. */
public final class GeckoEngineSettings {
    /**
     * Slot 0 of the list form; each later field takes the next slot, so the field at declaration
     * position n is what fromList reads as list.get(n).
     */
    public final Boolean javascriptEnabled;

    public final TrackingProtectionPolicy trackingProtectionPolicy;

    public final HttpsOnlyMode httpsOnlyMode;

    public final Boolean globalPrivacyControlEnabled;

    public final ColorScheme preferredColorScheme;

    public final CookieBannerHandlingMode cookieBannerHandlingMode;

    /**
     * Slot 6; it shares its type with cookieBannerHandlingMode in slot 5, so swapping the two in
     * toList or fromList compiles and casts without error yet silently exchanges the values.
     */
    public final CookieBannerHandlingMode cookieBannerHandlingModePrivateBrowsing;

    public final Boolean cookieBannerHandlingGlobalRules;

    public final Boolean cookieBannerHandlingGlobalRulesSubFrames;

    public final WebContentIsolationStrategy webContentIsolationStrategy;

    /**
     * Slot 10, a String; the cast in fromList lets null through, so an absent value stays null
     * here.
     */
    public final String userAgent;

    public final ContentBlocking contentBlocking;

    public final Boolean enterpriseRootsEnabled;

    /**
     * Slot 13, a nested object stored by reference exactly as given, like contentBlocking in slot
     * 11.
     */
    public final DohSettings dohSettings;

    /**
     * Slot 14, also a String, so like userAgent its position is guarded only by order, never by a
     * type check.
     */
    public final String fingerprintingProtectionOverrides;

    /**
     * Slot 15, held as a raw List: fromList casts only the outer type, so element types are not
     * checked when an instance is built and a wrong element surfaces only where it is later read.
     */
    public final List locales;

    public final Boolean useContentBlockingDatabase;

    public final Boolean blockCookies;

    public final CustomCookiePolicy customCookiePolicy;

    public final Boolean blockTrackingContent;

    /**
     * Slot 20; this field and suspectedFingerprintersScope in slot 25 share a type, so moving
     * either one in the list code would not fail a cast.
     */
    public final TrackingScope trackingContentScope;

    public final Boolean blockCryptominers;

    public final Boolean blockFingerprinters;

    public final Boolean blockRedirectTrackers;

    public final Boolean blockSuspectedFingerprinters;

    public final TrackingScope suspectedFingerprintersScope;

    public final Boolean allowListBaseline;

    public final Boolean allowListConvenience;

    public final Boolean blockAdsAnalyticsSocialTrackers;

    public final Boolean webFontsEnabled;

    public final Boolean automaticFontSizeAdjustment;

    /**
     * Slot 31, a Double; nothing restricts its range, so zero or negative values are stored as
     * given.
     */
    public final Double fontSizeFactor;

    public final Boolean fontInflationEnabled;

    /**
     * Slot 33, the second Double; fromList casts it with (Double), so an Integer or other Number
     * placed in that slot throws ClassCastException instead of being widened.
     */
    public final Double displayDensityOverride;

    /**
     * Slots 34 and 35 hold this field and screenHeightOverride as Long; a boxed Integer in either
     * slot fails the cast in fromList for the same reason.
     */
    public final Long screenWidthOverride;

    public final Long screenHeightOverride;

    public final Boolean inputAutoZoomEnabled;

    public final Boolean forceUserScalableContent;

    public final Boolean fissionEnabled;

    public final Boolean isolatedProcessEnabled;

    public final Boolean appZygoteProcessEnabled;

    public final Boolean extensionsWebAPIEnabled;

    /**
     * Slots 42, 43 and 44 hold three Booleans in a row, so a shift among them in toList or
     * fromList passes every cast unnoticed.
     */
    public final Boolean lnaBlocking;

    public final Boolean lnaBlockTrackers;

    /**
     * Slot 44, the last one; a list needs at least 45 entries for fromList to reach it.
     */
    public final Boolean lnaEnabled;

    /**
     * Copies each of the 45 arguments straight into the field of the same name, with no null or
     * range checks; fromList calls it with list slots in order, so the parameter order must stay
     * in step with toList.
     */
    public GeckoEngineSettings(Boolean javascriptEnabled, TrackingProtectionPolicy trackingProtectionPolicy,
            HttpsOnlyMode httpsOnlyMode, Boolean globalPrivacyControlEnabled, ColorScheme preferredColorScheme,
            CookieBannerHandlingMode cookieBannerHandlingMode,
            CookieBannerHandlingMode cookieBannerHandlingModePrivateBrowsing, Boolean cookieBannerHandlingGlobalRules,
            Boolean cookieBannerHandlingGlobalRulesSubFrames, WebContentIsolationStrategy webContentIsolationStrategy,
            String userAgent, ContentBlocking contentBlocking, Boolean enterpriseRootsEnabled, DohSettings dohSettings,
            String fingerprintingProtectionOverrides, List locales, Boolean useContentBlockingDatabase,
            Boolean blockCookies, CustomCookiePolicy customCookiePolicy, Boolean blockTrackingContent,
            TrackingScope trackingContentScope, Boolean blockCryptominers, Boolean blockFingerprinters,
            Boolean blockRedirectTrackers, Boolean blockSuspectedFingerprinters,
            TrackingScope suspectedFingerprintersScope, Boolean allowListBaseline, Boolean allowListConvenience,
            Boolean blockAdsAnalyticsSocialTrackers, Boolean webFontsEnabled, Boolean automaticFontSizeAdjustment,
            Double fontSizeFactor, Boolean fontInflationEnabled, Double displayDensityOverride,
            Long screenWidthOverride, Long screenHeightOverride, Boolean inputAutoZoomEnabled,
            Boolean forceUserScalableContent, Boolean fissionEnabled, Boolean isolatedProcessEnabled,
            Boolean appZygoteProcessEnabled, Boolean extensionsWebAPIEnabled, Boolean lnaBlocking,
            Boolean lnaBlockTrackers, Boolean lnaEnabled) {
        this.javascriptEnabled = javascriptEnabled;
        this.trackingProtectionPolicy = trackingProtectionPolicy;
        this.httpsOnlyMode = httpsOnlyMode;
        this.globalPrivacyControlEnabled = globalPrivacyControlEnabled;
        this.preferredColorScheme = preferredColorScheme;
        this.cookieBannerHandlingMode = cookieBannerHandlingMode;
        this.cookieBannerHandlingModePrivateBrowsing = cookieBannerHandlingModePrivateBrowsing;
        this.cookieBannerHandlingGlobalRules = cookieBannerHandlingGlobalRules;
        this.cookieBannerHandlingGlobalRulesSubFrames = cookieBannerHandlingGlobalRulesSubFrames;
        this.webContentIsolationStrategy = webContentIsolationStrategy;
        this.userAgent = userAgent;
        this.contentBlocking = contentBlocking;
        this.enterpriseRootsEnabled = enterpriseRootsEnabled;
        this.dohSettings = dohSettings;
        this.fingerprintingProtectionOverrides = fingerprintingProtectionOverrides;
        // Only the reference is kept, so later changes to the caller's list are seen through this
        // field, through toList and through toString.
        this.locales = locales;
        this.useContentBlockingDatabase = useContentBlockingDatabase;
        this.blockCookies = blockCookies;
        this.customCookiePolicy = customCookiePolicy;
        this.blockTrackingContent = blockTrackingContent;
        this.trackingContentScope = trackingContentScope;
        this.blockCryptominers = blockCryptominers;
        this.blockFingerprinters = blockFingerprinters;
        this.blockRedirectTrackers = blockRedirectTrackers;
        this.blockSuspectedFingerprinters = blockSuspectedFingerprinters;
        this.suspectedFingerprintersScope = suspectedFingerprintersScope;
        this.allowListBaseline = allowListBaseline;
        this.allowListConvenience = allowListConvenience;
        this.blockAdsAnalyticsSocialTrackers = blockAdsAnalyticsSocialTrackers;
        this.webFontsEnabled = webFontsEnabled;
        this.automaticFontSizeAdjustment = automaticFontSizeAdjustment;
        this.fontSizeFactor = fontSizeFactor;
        this.fontInflationEnabled = fontInflationEnabled;
        this.displayDensityOverride = displayDensityOverride;
        this.screenWidthOverride = screenWidthOverride;
        this.screenHeightOverride = screenHeightOverride;
        this.inputAutoZoomEnabled = inputAutoZoomEnabled;
        this.forceUserScalableContent = forceUserScalableContent;
        this.fissionEnabled = fissionEnabled;
        this.isolatedProcessEnabled = isolatedProcessEnabled;
        this.appZygoteProcessEnabled = appZygoteProcessEnabled;
        this.extensionsWebAPIEnabled = extensionsWebAPIEnabled;
        this.lnaBlocking = lnaBlocking;
        this.lnaBlockTrackers = lnaBlockTrackers;
        this.lnaEnabled = lnaEnabled;
    }

    /**
     * Returns true only when the other object is of exactly this class and every one of the 45
     * field pairs passes GlUtil.deepEquals, compared in declaration order.
     */
    @Override
    public boolean equals(Object o) {
        // The exact-class test comes first and also rejects null, so the cast below cannot fail;
        // the identity test after it is a shortcut that skips the field comparisons.
        if (o == null || !(o.getClass().equals(getClass()))) {
            return false;
        }
        if (this == o) {
            return true;
        }
        GeckoEngineSettings that = (GeckoEngineSettings) o;
        // The && chain stops at the first pair that fails, so later fields are not compared once
        // one differs; a field added to the class must also be added here and in hashCode so that
        // equal objects keep equal hashes.
        return GlUtil.deepEquals(javascriptEnabled, that.javascriptEnabled)
                && GlUtil.deepEquals(trackingProtectionPolicy, that.trackingProtectionPolicy)
                && GlUtil.deepEquals(httpsOnlyMode, that.httpsOnlyMode)
                && GlUtil.deepEquals(globalPrivacyControlEnabled, that.globalPrivacyControlEnabled)
                && GlUtil.deepEquals(preferredColorScheme, that.preferredColorScheme)
                && GlUtil.deepEquals(cookieBannerHandlingMode, that.cookieBannerHandlingMode)
                && GlUtil.deepEquals(cookieBannerHandlingModePrivateBrowsing, that.cookieBannerHandlingModePrivateBrowsing)
                && GlUtil.deepEquals(cookieBannerHandlingGlobalRules, that.cookieBannerHandlingGlobalRules)
                && GlUtil.deepEquals(cookieBannerHandlingGlobalRulesSubFrames, that.cookieBannerHandlingGlobalRulesSubFrames)
                && GlUtil.deepEquals(webContentIsolationStrategy, that.webContentIsolationStrategy)
                && GlUtil.deepEquals(userAgent, that.userAgent)
                && GlUtil.deepEquals(contentBlocking, that.contentBlocking)
                && GlUtil.deepEquals(enterpriseRootsEnabled, that.enterpriseRootsEnabled)
                && GlUtil.deepEquals(dohSettings, that.dohSettings)
                && GlUtil.deepEquals(fingerprintingProtectionOverrides, that.fingerprintingProtectionOverrides)
                && GlUtil.deepEquals(locales, that.locales)
                && GlUtil.deepEquals(useContentBlockingDatabase, that.useContentBlockingDatabase)
                && GlUtil.deepEquals(blockCookies, that.blockCookies)
                && GlUtil.deepEquals(customCookiePolicy, that.customCookiePolicy)
                && GlUtil.deepEquals(blockTrackingContent, that.blockTrackingContent)
                && GlUtil.deepEquals(trackingContentScope, that.trackingContentScope)
                && GlUtil.deepEquals(blockCryptominers, that.blockCryptominers)
                && GlUtil.deepEquals(blockFingerprinters, that.blockFingerprinters)
                && GlUtil.deepEquals(blockRedirectTrackers, that.blockRedirectTrackers)
                && GlUtil.deepEquals(blockSuspectedFingerprinters, that.blockSuspectedFingerprinters)
                && GlUtil.deepEquals(suspectedFingerprintersScope, that.suspectedFingerprintersScope)
                && GlUtil.deepEquals(allowListBaseline, that.allowListBaseline)
                && GlUtil.deepEquals(allowListConvenience, that.allowListConvenience)
                && GlUtil.deepEquals(blockAdsAnalyticsSocialTrackers, that.blockAdsAnalyticsSocialTrackers)
                && GlUtil.deepEquals(webFontsEnabled, that.webFontsEnabled)
                && GlUtil.deepEquals(automaticFontSizeAdjustment, that.automaticFontSizeAdjustment)
                && GlUtil.deepEquals(fontSizeFactor, that.fontSizeFactor)
                && GlUtil.deepEquals(fontInflationEnabled, that.fontInflationEnabled)
                && GlUtil.deepEquals(displayDensityOverride, that.displayDensityOverride)
                && GlUtil.deepEquals(screenWidthOverride, that.screenWidthOverride)
                && GlUtil.deepEquals(screenHeightOverride, that.screenHeightOverride)
                && GlUtil.deepEquals(inputAutoZoomEnabled, that.inputAutoZoomEnabled)
                && GlUtil.deepEquals(forceUserScalableContent, that.forceUserScalableContent)
                && GlUtil.deepEquals(fissionEnabled, that.fissionEnabled)
                && GlUtil.deepEquals(isolatedProcessEnabled, that.isolatedProcessEnabled)
                && GlUtil.deepEquals(appZygoteProcessEnabled, that.appZygoteProcessEnabled)
                && GlUtil.deepEquals(extensionsWebAPIEnabled, that.extensionsWebAPIEnabled)
                && GlUtil.deepEquals(lnaBlocking, that.lnaBlocking)
                && GlUtil.deepEquals(lnaBlockTrackers, that.lnaBlockTrackers)
                && GlUtil.deepEquals(lnaEnabled, that.lnaEnabled);
    }

    /**
     * Folds the 45 fields into one int in declaration order, seeded from the hash of the class
     * itself; the inline steps add a field's hash to the running result and multiply by 31, and
     * int overflow wraps silently.
     */
    @Override
    public int hashCode() {
        // The seed is the class hash times 31, so the first field is folded onto that value rather
        // than onto zero.
        int result = GeckoEngineSettings.class.hashCode() * 31;
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(javascriptEnabled, result, 31);
        // Worked step: with a running result of 10 and a field hash of 3, this gives (3 + 10) * 31
        // = 403, which the next line folds onward; changing the order of these lines changes every
        // resulting hash.
        result = (GlUtil.deepHash(trackingProtectionPolicy) + result) * 31;
        result = (GlUtil.deepHash(httpsOnlyMode) + result) * 31;
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(globalPrivacyControlEnabled, result, 31);
        result = (GlUtil.deepHash(preferredColorScheme) + result) * 31;
        result = (GlUtil.deepHash(cookieBannerHandlingMode) + result) * 31;
        result = (GlUtil.deepHash(cookieBannerHandlingModePrivateBrowsing) + result) * 31;
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(cookieBannerHandlingGlobalRules, result, 31);
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(cookieBannerHandlingGlobalRulesSubFrames, result, 31);
        // One statement folds two fields: webContentIsolationStrategy inline first, then userAgent
        // through the helper, which keeps declaration order.
        result = TableInfo$$ExternalSyntheticOutline0.hashStep((GlUtil.deepHash(webContentIsolationStrategy) + result) * 31, 31,
                userAgent);
        result = (GlUtil.deepHash(contentBlocking) + result) * 31;
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(enterpriseRootsEnabled, result, 31);
        // Same pairing as above, for dohSettings first and then fingerprintingProtectionOverrides.
        result = TableInfo$$ExternalSyntheticOutline0.hashStep((GlUtil.deepHash(dohSettings) + result) * 31, 31,
                fingerprintingProtectionOverrides);
        // This helper call takes the running result first and the field last, unlike the Boolean
        // steps around it, so its argument order must not be copied from the neighbouring lines.
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(result, 31, locales);
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(useContentBlockingDatabase, result, 31);
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(blockCookies, result, 31);
        result = (GlUtil.deepHash(customCookiePolicy) + result) * 31;
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(blockTrackingContent, result, 31);
        result = (GlUtil.deepHash(trackingContentScope) + result) * 31;
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(blockCryptominers, result, 31);
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(blockFingerprinters, result, 31);
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(blockRedirectTrackers, result, 31);
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(blockSuspectedFingerprinters, result, 31);
        result = (GlUtil.deepHash(suspectedFingerprintersScope) + result) * 31;
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(allowListBaseline, result, 31);
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(allowListConvenience, result, 31);
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(blockAdsAnalyticsSocialTrackers, result, 31);
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(webFontsEnabled, result, 31);
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(automaticFontSizeAdjustment, result, 31);
        result = (GlUtil.deepHash(fontSizeFactor) + result) * 31;
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(fontInflationEnabled, result, 31);
        result = (GlUtil.deepHash(displayDensityOverride) + result) * 31;
        result = (GlUtil.deepHash(screenWidthOverride) + result) * 31;
        result = (GlUtil.deepHash(screenHeightOverride) + result) * 31;
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(inputAutoZoomEnabled, result, 31);
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(forceUserScalableContent, result, 31);
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(fissionEnabled, result, 31);
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(isolatedProcessEnabled, result, 31);
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(appZygoteProcessEnabled, result, 31);
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(extensionsWebAPIEnabled, result, 31);
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(lnaBlocking, result, 31);
        result = RenderMode$EnumUnboxingLocalUtility.hashStep(lnaBlockTrackers, result, 31);
        // The last field is added without a final multiplication by 31, so the returned value is
        // the folded result plus the hash of lnaEnabled.
        return GlUtil.deepHash(lnaEnabled) + result;
    }

    /**
     * Returns the 45 fields in declaration order, so slot n holds the value fromList passes as the
     * constructor's nth argument; null fields become null entries rather than being left out.
     */
    public List toList() {
        // fromList(x.toList()) rebuilds an object holding the same field references as x, because
        // every slot here is read back at the same index and cast to that field's own type.
        return CollectionsKt.listOf(new Object[] {
                javascriptEnabled,
                trackingProtectionPolicy,
                httpsOnlyMode,
                globalPrivacyControlEnabled,
                preferredColorScheme,
                cookieBannerHandlingMode,
                cookieBannerHandlingModePrivateBrowsing,
                cookieBannerHandlingGlobalRules,
                cookieBannerHandlingGlobalRulesSubFrames,
                webContentIsolationStrategy,
                userAgent,
                contentBlocking,
                enterpriseRootsEnabled,
                dohSettings,
                fingerprintingProtectionOverrides,
                locales,
                useContentBlockingDatabase,
                blockCookies,
                customCookiePolicy,
                blockTrackingContent,
                trackingContentScope,
                blockCryptominers,
                blockFingerprinters,
                blockRedirectTrackers,
                blockSuspectedFingerprinters,
                suspectedFingerprintersScope,
                allowListBaseline,
                allowListConvenience,
                blockAdsAnalyticsSocialTrackers,
                webFontsEnabled,
                automaticFontSizeAdjustment,
                fontSizeFactor,
                fontInflationEnabled,
                displayDensityOverride,
                screenWidthOverride,
                screenHeightOverride,
                inputAutoZoomEnabled,
                forceUserScalableContent,
                fissionEnabled,
                isolatedProcessEnabled,
                appZygoteProcessEnabled,
                extensionsWebAPIEnabled,
                lnaBlocking,
                lnaBlockTrackers,
                lnaEnabled });
    }

    /**
     * Lists every field as name=value in declaration order inside GeckoEngineSettings(...); string
     * concatenation prints a null field as null, and nested objects and the locales list appear
     * through their own toString.
     */
    @Override
    public String toString() {
        return "GeckoEngineSettings(javascriptEnabled=" + javascriptEnabled + ", trackingProtectionPolicy="
                + trackingProtectionPolicy + ", httpsOnlyMode=" + httpsOnlyMode + ", globalPrivacyControlEnabled="
                + globalPrivacyControlEnabled + ", preferredColorScheme=" + preferredColorScheme
                + ", cookieBannerHandlingMode=" + cookieBannerHandlingMode
                + ", cookieBannerHandlingModePrivateBrowsing=" + cookieBannerHandlingModePrivateBrowsing
                + ", cookieBannerHandlingGlobalRules=" + cookieBannerHandlingGlobalRules
                + ", cookieBannerHandlingGlobalRulesSubFrames=" + cookieBannerHandlingGlobalRulesSubFrames
                + ", webContentIsolationStrategy=" + webContentIsolationStrategy + ", userAgent=" + userAgent
                + ", contentBlocking=" + contentBlocking + ", enterpriseRootsEnabled=" + enterpriseRootsEnabled
                + ", dohSettings=" + dohSettings + ", fingerprintingProtectionOverrides="
                + fingerprintingProtectionOverrides + ", locales=" + locales + ", useContentBlockingDatabase="
                + useContentBlockingDatabase + ", blockCookies=" + blockCookies + ", customCookiePolicy="
                + customCookiePolicy + ", blockTrackingContent=" + blockTrackingContent + ", trackingContentScope="
                + trackingContentScope + ", blockCryptominers=" + blockCryptominers + ", blockFingerprinters="
                + blockFingerprinters + ", blockRedirectTrackers=" + blockRedirectTrackers
                + ", blockSuspectedFingerprinters=" + blockSuspectedFingerprinters + ", suspectedFingerprintersScope="
                + suspectedFingerprintersScope + ", allowListBaseline=" + allowListBaseline + ", allowListConvenience="
                + allowListConvenience + ", blockAdsAnalyticsSocialTrackers=" + blockAdsAnalyticsSocialTrackers
                + ", webFontsEnabled=" + webFontsEnabled + ", automaticFontSizeAdjustment="
                + automaticFontSizeAdjustment + ", fontSizeFactor=" + fontSizeFactor + ", fontInflationEnabled="
                + fontInflationEnabled + ", displayDensityOverride=" + displayDensityOverride + ", screenWidthOverride="
                + screenWidthOverride + ", screenHeightOverride=" + screenHeightOverride + ", inputAutoZoomEnabled="
                + inputAutoZoomEnabled + ", forceUserScalableContent=" + forceUserScalableContent + ", fissionEnabled="
                + fissionEnabled + ", isolatedProcessEnabled=" + isolatedProcessEnabled + ", appZygoteProcessEnabled="
                + appZygoteProcessEnabled + ", extensionsWebAPIEnabled=" + extensionsWebAPIEnabled + ", lnaBlocking="
                + lnaBlocking + ", lnaBlockTrackers=" + lnaBlockTrackers + ", lnaEnabled=" + lnaEnabled + ")";
    }

    /**
     * Rebuilds an instance by reading slots 0 to 44 and casting each to the matching constructor
     * parameter's type. A list shorter than 45 entries fails at the first missing index, a wrong
     * type throws ClassCastException, a null list throws NullPointerException on the first get,
     * null entries pass every cast and become null fields, and entries past index 44 are ignored.
     */
    public static GeckoEngineSettings fromList(List list) {
        // Worked case: a list whose slot 4 holds a ColorScheme and slot 34 holds a Long builds
        // fine, but an Integer in slot 34 throws ClassCastException at that cast before the
        // constructor runs.
        return new GeckoEngineSettings(
            (Boolean) list.get(0),
            (TrackingProtectionPolicy) list.get(1),
            (HttpsOnlyMode) list.get(2),
            (Boolean) list.get(3),
            (ColorScheme) list.get(4),
            (CookieBannerHandlingMode) list.get(5),
            (CookieBannerHandlingMode) list.get(6),
            (Boolean) list.get(7),
            (Boolean) list.get(8),
            (WebContentIsolationStrategy) list.get(9),
            (String) list.get(10),
            (ContentBlocking) list.get(11),
            (Boolean) list.get(12),
            (DohSettings) list.get(13),
            (String) list.get(14),
            (List) list.get(15),
            (Boolean) list.get(16),
            (Boolean) list.get(17),
            (CustomCookiePolicy) list.get(18),
            (Boolean) list.get(19),
            (TrackingScope) list.get(20),
            (Boolean) list.get(21),
            (Boolean) list.get(22),
            (Boolean) list.get(23),
            (Boolean) list.get(24),
            (TrackingScope) list.get(25),
            (Boolean) list.get(26),
            (Boolean) list.get(27),
            (Boolean) list.get(28),
            (Boolean) list.get(29),
            (Boolean) list.get(30),
            (Double) list.get(31),
            (Boolean) list.get(32),
            (Double) list.get(33),
            (Long) list.get(34),
            (Long) list.get(35),
            (Boolean) list.get(36),
            (Boolean) list.get(37),
            (Boolean) list.get(38),
            (Boolean) list.get(39),
            (Boolean) list.get(40),
            (Boolean) list.get(41),
            (Boolean) list.get(42),
            (Boolean) list.get(43),
            (Boolean) list.get(44));
    }
}
