/*
 * Serializes the RemoteSettingsContext describing the running app. It writes eight optional
 * strings (channel, app version, app id, locale, OS, OS version, form factor, country), followed
 * by an optional string-to-string map of custom targeting attributes. Fields carry no names in the
 * buffer, so read must pass constructor arguments in exactly the order write emits them.
 * allocationSize must cover the same nine fields. Whole-buffer lifting and lowering are taken from
 * FfiConverterRustBuffer's default methods.
 */
package mozilla.appservices.remotesettings;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import org.json.JSONException;

public final class FfiConverterTypeRemoteSettingsContext implements FfiConverterRustBuffer<RemoteSettingsContext> {
    private FfiConverterTypeRemoteSettingsContext() {
    }

    public static final FfiConverterTypeRemoteSettingsContext INSTANCE = new FfiConverterTypeRemoteSettingsContext();

    @Override
    public RemoteSettingsContext read(ByteBuffer buf) {
        // All eight string reads look alike, and position alone decides which constructor
        // parameter each fills. Swapping two write calls would therefore swap, for example, locale
        // and country with no error.
        return new RemoteSettingsContext(
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalMapStringString.INSTANCE.read(buf));
    }

    @Override
    public void write(RemoteSettingsContext value, ByteBuffer buf) throws CharacterCodingException {
        // The order of these calls defines the buffer layout, with channel first and the custom
        // targeting map last.
        FfiConverterOptionalString.INSTANCE.write(value.getChannel(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getAppVersion(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getAppId(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getLocale(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getOs(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getOsVersion(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getFormFactor(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getCountry(), buf);
        // The map comes last, and read expects it only after all eight strings.
        FfiConverterOptionalMapStringString.INSTANCE.write(value.getCustomTargettingAttributes(), buf);
    }

    @Override
    public long allocationSize(RemoteSettingsContext value) {
        // The sum covers the same nine fields as write; leaving one out would understate the space
        // write needs.
        return 0L
                + FfiConverterOptionalString.INSTANCE.allocationSize(value.getChannel())
                + FfiConverterOptionalString.INSTANCE.allocationSize(value.getAppVersion())
                + FfiConverterOptionalString.INSTANCE.allocationSize(value.getAppId())
                + FfiConverterOptionalString.INSTANCE.allocationSize(value.getLocale())
                + FfiConverterOptionalString.INSTANCE.allocationSize(value.getOs())
                + FfiConverterOptionalString.INSTANCE.allocationSize(value.getOsVersion())
                + FfiConverterOptionalString.INSTANCE.allocationSize(value.getFormFactor())
                + FfiConverterOptionalString.INSTANCE.allocationSize(value.getCountry())
                + FfiConverterOptionalMapStringString.INSTANCE.allocationSize(value.getCustomTargettingAttributes());
    }

    @Override
    public RemoteSettingsContext liftFromRustBuffer(RustBuffer rbuf) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer lowerIntoRustBuffer(RemoteSettingsContext value) throws CharacterCodingException,
            InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public RemoteSettingsContext lift(RustBuffer rbuf) throws InternalException, JSONException {
        return FfiConverterRustBuffer.super.lift(rbuf);
    }

    @Override
    public RustBuffer lower(RemoteSettingsContext value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
