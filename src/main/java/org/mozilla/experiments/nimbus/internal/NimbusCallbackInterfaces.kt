/*
 * The interfaces that the application implements and the native library calls: each object is
 * handed over as a handle in its converter's map. The UniffiCallbackInterface* objects are the
 * entry points that the native side calls with a handle and lowered arguments.
 */
package org.mozilla.experiments.nimbus.internal

import org.json.JSONObject

/** Values recorded by the application, added to the targeting context. */
interface RecordedContext {
    fun toJson(): JSONObject

    companion object
}

interface MetricsHandler {
    fun recordEnrollmentStatuses(enrollmentStatusExtras: List<EnrollmentStatusExtraDef>)

    fun recordFeatureExposure(featureId: String, slug: String?)

    fun recordMalformedFeatureConfig(featureId: String, partId: String)

    companion object
}

interface GeckoPrefHandler {
    // Sets the prefs back to the values they had before an experiment set them.
    fun setGeckoPrefsOriginalValues(originalGeckoPrefs: List<OriginalGeckoPref>)

    companion object
}

object FfiConverterTypeRecordedContext : FfiConverterCallbackInterface<RecordedContext>()

object FfiConverterTypeMetricsHandler : FfiConverterCallbackInterface<MetricsHandler>()

object FfiConverterTypeGeckoPrefHandler : FfiConverterCallbackInterface<GeckoPrefHandler>()

object FfiConverterOptionalTypeRecordedContext : FfiConverterOptional<RecordedContext>(FfiConverterTypeRecordedContext)

object FfiConverterOptionalTypeGeckoPrefHandler : FfiConverterOptional<GeckoPrefHandler>(FfiConverterTypeGeckoPrefHandler)

internal object UniffiCallbackInterfaceRecordedContext {
    fun toJson(handle: Long): RustBuffer =
        FfiConverterTypeJsonObject.lower(FfiConverterTypeRecordedContext.lift(handle).toJson())

    fun free(handle: Long) = FfiConverterTypeRecordedContext.handleMap.remove(handle)
}

internal object UniffiCallbackInterfaceMetricsHandler {
    fun recordEnrollmentStatuses(handle: Long, enrollmentStatusExtras: RustBuffer) =
        FfiConverterTypeMetricsHandler.lift(handle)
            .recordEnrollmentStatuses(FfiConverterSequenceTypeEnrollmentStatusExtraDef.INSTANCE.lift(enrollmentStatusExtras))

    fun recordFeatureExposure(handle: Long, featureId: RustBuffer, slug: RustBuffer) =
        FfiConverterTypeMetricsHandler.lift(handle).recordFeatureExposure(FfiConverterString.lift(featureId), FfiConverterOptionalString.lift(slug))

    fun recordMalformedFeatureConfig(handle: Long, featureId: RustBuffer, partId: RustBuffer) =
        FfiConverterTypeMetricsHandler.lift(handle).recordMalformedFeatureConfig(FfiConverterString.lift(featureId), FfiConverterString.lift(partId))

    fun free(handle: Long) = FfiConverterTypeMetricsHandler.handleMap.remove(handle)
}

internal object UniffiCallbackInterfaceGeckoPrefHandler {
    fun setGeckoPrefsOriginalValues(handle: Long, originalGeckoPrefs: RustBuffer) =
        FfiConverterTypeGeckoPrefHandler.lift(handle)
            .setGeckoPrefsOriginalValues(FfiConverterSequenceTypeOriginalGeckoPref.INSTANCE.lift(originalGeckoPrefs))

    fun free(handle: Long) = FfiConverterTypeGeckoPrefHandler.handleMap.remove(handle)
}
