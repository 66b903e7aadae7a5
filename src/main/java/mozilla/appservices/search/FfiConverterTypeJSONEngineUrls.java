/*
 * Serializes a JsonEngineUrls value as five optional JsonEngineUrl entries: search, suggestions,
 * trending, search form and visual search. All five use the same optional converter, so position
 * alone ties the bytes to a field. allocationSize, read and write must keep one shared sequence,
 * and read depends on left-to-right argument evaluation. The shared instance holds no state.
 */
package mozilla.appservices.search;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import kotlin.jvm.internal.Intrinsics;

public final class FfiConverterTypeJSONEngineUrls implements FfiConverterRustBuffer<JsonEngineUrls> {
    public static final FfiConverterTypeJSONEngineUrls INSTANCE = new FfiConverterTypeJSONEngineUrls();

    private FfiConverterTypeJSONEngineUrls() {
    }

    public long allocationSize(@NonNull JsonEngineUrls value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The total is the sum of five optional entry sizes, matching the five write calls below
        // one for one.
        return ((((FfiConverterOptionalTypeJSONEngineUrl.INSTANCE.allocationSize(value.getSearch()) + FfiConverterOptionalTypeJSONEngineUrl.INSTANCE.allocationSize(value.getSuggestions())) + FfiConverterOptionalTypeJSONEngineUrl.INSTANCE.allocationSize(value.getTrending())) + FfiConverterOptionalTypeJSONEngineUrl.INSTANCE.allocationSize(value.getSearchForm())) + FfiConverterOptionalTypeJSONEngineUrl.INSTANCE.allocationSize(value.getVisualSearch()));
    }

    @NonNull
    public JsonEngineUrls liftFromRustBuffer(@NonNull RustBuffer rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @NonNull
    public JsonEngineUrls read(@NonNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        // These are five identical reads. The first entry consumed becomes search and the last
        // becomes visualSearch, so this argument order must equal both the constructor's parameter
        // order and the write order.
        return new JsonEngineUrls(FfiConverterOptionalTypeJSONEngineUrl.INSTANCE.read(buf), FfiConverterOptionalTypeJSONEngineUrl.INSTANCE.read(buf), FfiConverterOptionalTypeJSONEngineUrl.INSTANCE.read(buf), FfiConverterOptionalTypeJSONEngineUrl.INSTANCE.read(buf), FfiConverterOptionalTypeJSONEngineUrl.INSTANCE.read(buf));
    }

    public void write(@NonNull JsonEngineUrls value, @NonNull ByteBuffer buf) throws CharacterCodingException {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(buf, "buf");
        // The order here defines the layout that read expects. Swapping two of these lines would
        // still decode without error but would, for example, put the suggestions URL into the
        // search slot.
        FfiConverterOptionalTypeJSONEngineUrl.INSTANCE.write(value.getSearch(), buf);
        FfiConverterOptionalTypeJSONEngineUrl.INSTANCE.write(value.getSuggestions(), buf);
        FfiConverterOptionalTypeJSONEngineUrl.INSTANCE.write(value.getTrending(), buf);
        FfiConverterOptionalTypeJSONEngineUrl.INSTANCE.write(value.getSearchForm(), buf);
        FfiConverterOptionalTypeJSONEngineUrl.INSTANCE.write(value.getVisualSearch(), buf);
    }

    @NonNull
    public RustBuffer lowerIntoRustBuffer(@NonNull JsonEngineUrls value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @NonNull
    public JsonEngineUrls lift(@NonNull RustBuffer value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @NonNull
    public RustBuffer lower(@NonNull JsonEngineUrls value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
