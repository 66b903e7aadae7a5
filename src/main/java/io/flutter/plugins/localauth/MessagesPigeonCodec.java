/*
 * Encodes and decodes the values of one plugin's channel messages: the constructor's variant picks
 * one of three fixed class tables, and slot i of the chosen table owns type byte 129 + i. Writing
 * scans the table for a class the value is an instance of, emits that slot's byte and then the
 * value's ordinal or field list through the standard encoding. Reading maps the byte back to its
 * slot and rebuilds the object, either as an enum constant or through a reflective fromList call.
 * Bytes and values outside the table fall through to StandardMessageCodec. Both ends of the
 * channel must use the same table order, since a byte names a class only by its position.
 */
package io.flutter.plugins.localauth;

import eu.pelnotra.flutter_mozilla_components.pigeons.AddonCollection;
import eu.pelnotra.flutter_mozilla_components.pigeons.AddonInfo;
import eu.pelnotra.flutter_mozilla_components.pigeons.AddonStoreApp;
import eu.pelnotra.flutter_mozilla_components.pigeons.AddonStoreInfo;
import eu.pelnotra.flutter_mozilla_components.pigeons.AddonUpdateAttemptInfo;
import eu.pelnotra.flutter_mozilla_components.pigeons.AppLinkResolutionResult;
import eu.pelnotra.flutter_mozilla_components.pigeons.AppLinkTarget;
import eu.pelnotra.flutter_mozilla_components.pigeons.AppLinksMode;
import eu.pelnotra.flutter_mozilla_components.pigeons.AudioHitResult;
import eu.pelnotra.flutter_mozilla_components.pigeons.AutocompleteResult;
import eu.pelnotra.flutter_mozilla_components.pigeons.AutoplayStatus;
import eu.pelnotra.flutter_mozilla_components.pigeons.BookmarkImportNode;
import eu.pelnotra.flutter_mozilla_components.pigeons.BookmarkInfo;
import eu.pelnotra.flutter_mozilla_components.pigeons.BookmarkInsertTreeResult;
import eu.pelnotra.flutter_mozilla_components.pigeons.BookmarkNode;
import eu.pelnotra.flutter_mozilla_components.pigeons.BookmarkNodeType;
import eu.pelnotra.flutter_mozilla_components.pigeons.BounceTrackingProtectionMode;
import eu.pelnotra.flutter_mozilla_components.pigeons.ClearDataType;
import eu.pelnotra.flutter_mozilla_components.pigeons.ColorScheme;
import eu.pelnotra.flutter_mozilla_components.pigeons.ContainerSiteAssignment;
import eu.pelnotra.flutter_mozilla_components.pigeons.ContentBlocking;
import eu.pelnotra.flutter_mozilla_components.pigeons.Cookie;
import eu.pelnotra.flutter_mozilla_components.pigeons.CookieBannerHandlingMode;
import eu.pelnotra.flutter_mozilla_components.pigeons.CookiePartitionKey;
import eu.pelnotra.flutter_mozilla_components.pigeons.CookieSameSiteStatus;
import eu.pelnotra.flutter_mozilla_components.pigeons.CustomCookiePolicy;
import eu.pelnotra.flutter_mozilla_components.pigeons.CustomSelectionAction;
import eu.pelnotra.flutter_mozilla_components.pigeons.DocumentType;
import eu.pelnotra.flutter_mozilla_components.pigeons.DohSettings;
import eu.pelnotra.flutter_mozilla_components.pigeons.DohSettingsMode;
import eu.pelnotra.flutter_mozilla_components.pigeons.DownloadState;
import eu.pelnotra.flutter_mozilla_components.pigeons.DownloadStatus;
import eu.pelnotra.flutter_mozilla_components.pigeons.EmailHitResult;
import eu.pelnotra.flutter_mozilla_components.pigeons.ExternalApplicationResource;
import eu.pelnotra.flutter_mozilla_components.pigeons.ExternalPackage;
import eu.pelnotra.flutter_mozilla_components.pigeons.FindResultState;
import eu.pelnotra.flutter_mozilla_components.pigeons.FrecencyThresholdOption;
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoEngineSettings;
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchCookiePolicy;
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchMethod;
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchRedirect;
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchRequest;
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchResponse;
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoGestureConfig;
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoHeader;
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPushStatus;
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPushSubscription;
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSuggestion;
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSuggestionType;
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryHighlight;
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryHighlightWeights;
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryItem;
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryMetadata;
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryMetadataKey;
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryState;
import eu.pelnotra.flutter_mozilla_components.pigeons.HistorySuggestion;
import eu.pelnotra.flutter_mozilla_components.pigeons.HttpsOnlyMode;
import eu.pelnotra.flutter_mozilla_components.pigeons.IconRequest;
import eu.pelnotra.flutter_mozilla_components.pigeons.IconResult;
import eu.pelnotra.flutter_mozilla_components.pigeons.IconSize;
import eu.pelnotra.flutter_mozilla_components.pigeons.IconSource;
import eu.pelnotra.flutter_mozilla_components.pigeons.IconType;
import eu.pelnotra.flutter_mozilla_components.pigeons.ImageHitResult;
import eu.pelnotra.flutter_mozilla_components.pigeons.LogLevel;
import eu.pelnotra.flutter_mozilla_components.pigeons.PackageCategoryValue;
import eu.pelnotra.flutter_mozilla_components.pigeons.PwaManifest;
import eu.pelnotra.flutter_mozilla_components.pigeons.QueryParameterStripping;
import eu.pelnotra.flutter_mozilla_components.pigeons.ReaderableState;
import eu.pelnotra.flutter_mozilla_components.pigeons.SecurityInfoState;
import eu.pelnotra.flutter_mozilla_components.pigeons.SelectionPattern;
import eu.pelnotra.flutter_mozilla_components.pigeons.SitePermissions;
import eu.pelnotra.flutter_mozilla_components.pigeons.SyncAccountInfo;
import eu.pelnotra.flutter_mozilla_components.pigeons.SyncEngineStatus;
import eu.pelnotra.flutter_mozilla_components.pigeons.SyncEngineValue;
import eu.pelnotra.flutter_mozilla_components.pigeons.TabContentState;
import eu.pelnotra.flutter_mozilla_components.pigeons.TabTranslationStateData;
import eu.pelnotra.flutter_mozilla_components.pigeons.TrackingProtectionPolicy;
import eu.pelnotra.flutter_mozilla_components.pigeons.TrackingScope;
import eu.pelnotra.flutter_mozilla_components.pigeons.TranslationEngineStateData;
import eu.pelnotra.flutter_mozilla_components.pigeons.WebContentIsolationStrategy;
import eu.pelnotra.flutter_mozilla_components.pigeons.WebExtensionActionType;
import eu.pelnotra.flutter_mozilla_components.pigeons.WebExtensionData;

import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyConfigResult;
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyDnsConfig;
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyDnsServerConfig;
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyLogMessage;
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyProfile;
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyProfileType;
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyRuntimeEndpoint;
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyRuntimeOptions;
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyRuntimeState;
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyRuntimeStatus;
import eu.pelnotra.flutter_tor.generated.TorConfiguration;
import eu.pelnotra.flutter_tor.generated.TorLogMessage;
import eu.pelnotra.flutter_tor.generated.TorStatus;
import eu.pelnotra.flutter_tor.generated.TransportType;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * The channel codec of the app's plugins (the app's own, under the name that the shrunk build gave
 * it). Each variant adds its plugin's channel types to the standard ones, from type byte 129 on: an
 * enum crosses as its ordinal, a data class as its toList() and is rebuilt with its fromList(List).
 * Variant 1 is the browser plugin, 2 the sing-box plugin, 3 the Tor plugin. The other variants come
 * with their plugins; till then they carry the standard values only.
 */
public class MessagesPigeonCodec extends StandardMessageCodec {
    /**
     * Type bytes up to 128 stay with the standard codec, and slot i owns byte 129 + i. So the 82
     * browser types take bytes 129 to 210. A table can hold at most 127 entries before the byte
     * would pass 255.
     */
    private static final int FIRST_TYPE = 129;

    /** The browser plugin's channel types, in the order of their type bytes. */
    private static final Class<?>[] BROWSER_TYPES = {
        AddonStoreApp.class, AppLinksMode.class, AutoplayStatus.class, BookmarkNodeType.class,
        BounceTrackingProtectionMode.class, ClearDataType.class, ColorScheme.class,
        CookieBannerHandlingMode.class, CookieSameSiteStatus.class, CustomCookiePolicy.class,
        DocumentType.class, DohSettingsMode.class, DownloadStatus.class,
        FrecencyThresholdOption.class, GeckoFetchCookiePolicy.class, GeckoFetchMethod.class,
        GeckoFetchRedirect.class, GeckoSuggestionType.class, HttpsOnlyMode.class, IconSize.class,
        IconSource.class, IconType.class, LogLevel.class, PackageCategoryValue.class,
        QueryParameterStripping.class, SelectionPattern.class, TrackingProtectionPolicy.class,
        TrackingScope.class, WebContentIsolationStrategy.class, WebExtensionActionType.class,
        AddonInfo.class, AddonStoreInfo.class, AddonUpdateAttemptInfo.class,
        AppLinkResolutionResult.class, AppLinkTarget.class, AudioHitResult.class,
        AutocompleteResult.class, BookmarkImportNode.class, BookmarkInfo.class,
        BookmarkInsertTreeResult.class, BookmarkNode.class, ContainerSiteAssignment.class,
        ContentBlocking.class, Cookie.class, CookiePartitionKey.class, CustomSelectionAction.class,
        DohSettings.class, DownloadState.class, EmailHitResult.class,
        ExternalApplicationResource.class, ExternalPackage.class, FindResultState.class,
        GeckoEngineSettings.class, GeckoFetchRequest.class, GeckoFetchResponse.class,
        GeckoGestureConfig.class, GeckoHeader.class, GeckoPushStatus.class,
        GeckoPushSubscription.class, GeckoSuggestion.class, HistoryHighlight.class,
        HistoryHighlightWeights.class, HistoryItem.class, HistoryMetadata.class,
        HistoryMetadataKey.class, HistoryState.class, HistorySuggestion.class, IconRequest.class,
        IconResult.class, ImageHitResult.class, PwaManifest.class, ReaderableState.class,
        SecurityInfoState.class, SitePermissions.class, TabContentState.class,
        TabTranslationStateData.class, TranslationEngineStateData.class, WebExtensionData.class,
        AddonCollection.class, SyncEngineValue.class, SyncEngineStatus.class, SyncAccountInfo.class
    };

    /** The sing-box plugin's channel types, in the order of their type bytes. */
    private static final Class<?>[] SINGBOX_TYPES = {
        SingboxProxyProfileType.class, SingboxProxyRuntimeStatus.class, SingboxProxyProfile.class,
        SingboxProxyDnsServerConfig.class, SingboxProxyDnsConfig.class,
        SingboxProxyRuntimeOptions.class, SingboxProxyRuntimeEndpoint.class,
        SingboxProxyRuntimeState.class, SingboxProxyConfigResult.class, SingboxProxyLogMessage.class
    };

    /** The Tor plugin's channel types, in the order of their type bytes. */
    private static final Class<?>[] TOR_TYPES = {
        TransportType.class, TorConfiguration.class, TorStatus.class, TorLogMessage.class
    };

    /**
     * Fixed for the codec's life; its order is the wire contract with the other end of the
     * channel.
     */
    private final Class<?>[] types;

    /**
     * Variant 1, 2 or 3 picks a table. Any other number, such as 0 or 4, gives an empty table, so
     * every value and byte is then handled by StandardMessageCodec alone.
     */
    public MessagesPigeonCodec(int variant) {
        // The three tables are static arrays shared by every codec of the same variant, not
        // copies.
        this.types = variant == 1 ? BROWSER_TYPES : variant == 2 ? SINGBOX_TYPES
                : variant == 3 ? TOR_TYPES : new Class<?>[0];
    }

    /**
     * Called by the standard reader once it has consumed the type byte, with the buffer positioned
     * at the encoded payload.
     */
    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        // The mask reads the byte as unsigned. Byte 200 arrives as -56, -56 & 0xff gives 200
        // again, and 200 - 129 = 71, which is ReaderableState in the browser table.
        int index = (type & 0xff) - FIRST_TYPE;
        // Bytes below 129 give a negative index, and bytes past the table's end give one too
        // large; both go to the standard decoding, which handles the values it knows and rejects
        // the rest.
        if (index < 0 || index >= types.length) {
            return super.readValueOfType(type, buffer);
        }
        Class<?> pigeon = types[index];
        // The payload is one standard value: a Number for an enum, or the list of fields for a
        // data class, as writeValue put them.
        Object fields = readValue(buffer);
        if (pigeon.isEnum()) {
            // A null payload yields null. Otherwise the ordinal indexes the declared constants, so
            // ordinal 2 yields the third constant, and an ordinal past the end throws
            // ArrayIndexOutOfBoundsException.
            return fields == null ? null : pigeon.getEnumConstants()[((Number) fields).intValue()];
        }
        // A data class is rebuilt by its public static fromList(List). If a table class has no
        // such method, call throws IllegalStateException.
        return call(pigeon, null, "fromList", fields);
    }

    /**
     * The table is scanned before the standard types, so a table class always takes precedence.
     * When a value is an instance of more than one table class, the earliest slot is used.
     */
    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        for (int i = 0; i < types.length; i++) {
            // isInstance is false for null, so a null value always falls through to the standard
            // encoding.
            if (types[i].isInstance(value)) {
                // Writes 129 + i as a single byte; in the Tor table, a TorStatus value (slot 2)
                // goes out as byte 131.
                stream.write(FIRST_TYPE + i);
                // The payload goes through this same method, so a field list may itself hold table
                // types, each written with its own type byte. Enums cross as their ordinal, so
                // reordering an enum's constants changes what the other end reads.
                writeValue(stream, value instanceof Enum ? ((Enum<?>) value).ordinal()
                        : call(types[i], value, "toList", null));
                // Returning here stops the standard encoding from writing the value a second time.
                return;
            }
        }
        // Values of no table class use StandardMessageCodec's encoding, which throws for types it
        // does not support.
        super.writeValue(stream, value);
    }

    /** Calls toList() on a data object, or the static fromList(List) of a data class. */
    private static Object call(Class<?> pigeon, Object target, String method, Object fields) {
        // A non-null target selects the instance method with no parameters. A null target selects
        // the static one taking a List, which is why readValueOfType passes null. A payload that
        // is not a List makes invoke throw IllegalArgumentException, which passes through
        // unchanged.
        try {
            return target != null
                    ? pigeon.getMethod(method).invoke(target)
                    : pigeon.getMethod(method, List.class).invoke(null, fields);
        } catch (InvocationTargetException e) {
            // Unwraps what toList or fromList threw. A runtime exception is rethrown as it is, so
            // callers see its original type; a checked exception or an Error is wrapped in
            // IllegalStateException.
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                    : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            // A missing or non-public method ends here, because getMethod finds public methods
            // only. It surfaces as IllegalStateException with the reflective failure as its cause.
            throw new IllegalStateException(e);
        }
    }
}
