/*
 * Converts a RefinedSearchConfig to and from a ByteBuffer in three parts: a sequence of engine
 * definitions, then the optional app default engine id, then the optional app private default
 * engine id. allocationSize, read and write all follow that order. read builds the config directly
 * from the values as they are consumed, and the singleton keeps no state.
 */
package mozilla.appservices.search;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

import kotlin.jvm.internal.Intrinsics;

public final class FfiConverterTypeRefinedSearchConfig implements FfiConverterRustBuffer<RefinedSearchConfig> {
    public static final FfiConverterTypeRefinedSearchConfig INSTANCE = new FfiConverterTypeRefinedSearchConfig();

    private FfiConverterTypeRefinedSearchConfig() {
    }

    public long allocationSize(@NonNull RefinedSearchConfig value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The engine sequence size plus the two optional id sizes gives the number of bytes that
        // write emits for this value.
        return ((FfiConverterSequenceTypeSearchEngineDefinition.INSTANCE.allocationSize(value.getEngines()) + FfiConverterOptionalString.INSTANCE.allocationSize(value.getAppDefaultEngineId())) + FfiConverterOptionalString.INSTANCE.allocationSize(value.getAppPrivateDefaultEngineId()));
    }

    @NonNull
    public RefinedSearchConfig liftFromRustBuffer(@NonNull RustBuffer rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @NonNull
    public RefinedSearchConfig read(@NonNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        // The engine sequence comes first. The two ids share one converter, so the first optional
        // string read becomes the app default and the second becomes the private default, exactly
        // as written below.
        return new RefinedSearchConfig(FfiConverterSequenceTypeSearchEngineDefinition.INSTANCE.read(buf), FfiConverterOptionalString.INSTANCE.read(buf), FfiConverterOptionalString.INSTANCE.read(buf));
    }

    public void write(@NonNull RefinedSearchConfig value, @NonNull ByteBuffer buf) throws CharacterCodingException {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(buf, "buf");
        FfiConverterSequenceTypeSearchEngineDefinition.INSTANCE.write(value.getEngines(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getAppDefaultEngineId(), buf);
        // This must stay after the app default id. Swapping the two writes would decode cleanly
        // but exchange the two ids.
        FfiConverterOptionalString.INSTANCE.write(value.getAppPrivateDefaultEngineId(), buf);
    }

    @NonNull
    public RustBuffer lowerIntoRustBuffer(@NonNull RefinedSearchConfig value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @NonNull
    public RefinedSearchConfig lift(@NonNull RustBuffer value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @NonNull
    public RustBuffer lower(@NonNull RefinedSearchConfig value) throws CharacterCodingException, InternalException {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
