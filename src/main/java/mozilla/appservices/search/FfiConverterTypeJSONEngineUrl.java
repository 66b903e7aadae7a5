/*
 * Serializes a JsonEngineUrl field by field into a ByteBuffer and rebuilds it from one. Each field
 * goes to the converter for its type: optional strings, an optional method, an optional parameter
 * list, an optional string map, a boolean and an optional string list. allocationSize, read and
 * write walk the eight fields in the same sequence, and that sequence is the byte layout. read
 * relies on Java evaluating constructor arguments left to right, so each field consumes its bytes
 * in turn. The singleton holds no state.
 */
package mozilla.appservices.search;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import kotlin.jvm.internal.Intrinsics;

public final class FfiConverterTypeJSONEngineUrl implements FfiConverterRustBuffer<JsonEngineUrl> {
    public static final FfiConverterTypeJSONEngineUrl INSTANCE = new FfiConverterTypeJSONEngineUrl();

    private FfiConverterTypeJSONEngineUrl() {
    }

    public long allocationSize(@NonNull JsonEngineUrl value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // This is the sum of the per-field sizes, in the same sequence as write, so the result is
        // the byte count that write produces for this value. Each optional field contributes
        // whatever its converter reports, whether the value is present or absent.
        return (((((((FfiConverterOptionalString.INSTANCE.allocationSize(value.getBase()) + FfiConverterOptionalTypeJSONEngineMethod.INSTANCE.allocationSize(value.getMethod())) + FfiConverterOptionalSequenceTypeSearchUrlParam.INSTANCE.allocationSize(value.getParams())) + FfiConverterOptionalString.INSTANCE.allocationSize(value.getSearchTermParamName())) + FfiConverterOptionalMapStringString.INSTANCE.allocationSize(value.getDisplayNameMap())) + FfiConverterOptionalString.INSTANCE.allocationSize(value.isNewUntil())) + FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI_2(value.getExcludePartnerCodeFromTelemetry())) + FfiConverterOptionalSequenceString.INSTANCE.allocationSize(value.getAcceptedContentTypes()));
    }

    @NonNull
    public JsonEngineUrl liftFromRustBuffer(@NonNull RustBuffer rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @NonNull
    public JsonEngineUrl read(@NonNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        // Arguments are evaluated left to right, so each converter reads the next field from the
        // buffer's current position. This sequence must match the constructor's parameters and the
        // writes below. Three fields share the optional-string converter, so a misordering would
        // swap them without raising any error.
        return new JsonEngineUrl(FfiConverterOptionalString.INSTANCE.read(buf), FfiConverterOptionalTypeJSONEngineMethod.INSTANCE.read(buf), FfiConverterOptionalSequenceTypeSearchUrlParam.INSTANCE.read(buf), FfiConverterOptionalString.INSTANCE.read(buf), FfiConverterOptionalMapStringString.INSTANCE.read(buf), FfiConverterOptionalString.INSTANCE.read(buf), FfiConverterBoolean.INSTANCE.read(buf), FfiConverterOptionalSequenceString.INSTANCE.read(buf));
    }

    public void write(@NonNull JsonEngineUrl value, @NonNull ByteBuffer buf) throws CharacterCodingException {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(buf, "buf");
        // Each write advances the buffer position, so the next field lands directly after the
        // previous one.
        FfiConverterOptionalString.INSTANCE.write(value.getBase(), buf);
        FfiConverterOptionalTypeJSONEngineMethod.INSTANCE.write(value.getMethod(), buf);
        FfiConverterOptionalSequenceTypeSearchUrlParam.INSTANCE.write(value.getParams(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getSearchTermParamName(), buf);
        FfiConverterOptionalMapStringString.INSTANCE.write(value.getDisplayNameMap(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.isNewUntil(), buf);
        // The boolean is the one field here with no optional wrapper, so it is written even when
        // every other field is absent.
        FfiConverterBoolean.INSTANCE.write(value.getExcludePartnerCodeFromTelemetry(), buf);
        FfiConverterOptionalSequenceString.INSTANCE.write(value.getAcceptedContentTypes(), buf);
    }

    @NonNull
    public RustBuffer lowerIntoRustBuffer(@NonNull JsonEngineUrl value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @NonNull
    public JsonEngineUrl lift(@NonNull RustBuffer value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @NonNull
    public RustBuffer lower(@NonNull JsonEngineUrl value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
