/*
 * The records and enums that cross between the Nimbus client and the native library, with their
 * converters. A record is its fields one after the other, in declaration order.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

/** The application, as targeting and string formatting see it. */
data class AppContext(
    var appName: String,
    var appId: String,
    var channel: String,
) {
    /**
     * Each record and enum here ends with an empty companion object, which gives other code a
     * place to hang extension functions on the type itself.
     */
    companion object
}

/**
 * Crosses as the slug string, then ratio as a 4-byte Int, so "a" with ratio 50 takes 4+1+4 = 9
 * bytes.
 */
data class ExperimentBranch(
    var slug: String,
    var ratio: Int,
) {
    companion object
}

/**
 * Holds a list field, so its encoded length depends on how many branches it carries.
 */
data class AvailableExperiment(
    var slug: String,
    var userFacingName: String,
    var branches: List<ExperimentBranch>,
) {
    companion object
}

/**
 * All three fields are non-null strings, so no tag bytes appear in its encoding.
 */
data class EnrolledExperiment(
    var slug: String,
    var userFacingName: String,
    var branchSlug: String,
) {
    companion object
}

/**
 * Crosses as its position from 1: ENROLLMENT 1, DISQUALIFICATION 2, UNENROLLMENT 3; reordering or
 * inserting constants changes those numbers on the wire.
 */
enum class EnrollmentChangeEventType {
    ENROLLMENT, DISQUALIFICATION, UNENROLLMENT;

    companion object
}

/**
 * Only reason is optional; a null reason costs one tag byte and no string.
 */
data class EnrollmentChangeEvent(
    var experimentSlug: String,
    var branchSlug: String,
    var reason: String?,
    var change: EnrollmentChangeEventType,
) {
    companion object
}

/** One experiment's enrolment status, as the metrics record it. */
data class EnrollmentStatusExtraDef(
    var slug: String?,
    var status: String?,
    var reason: String?,
    var branch: String?,
) {
    companion object
}

/**
 * One string field; FfiConverterOptionalTypeNimbusServerSettings below lets the whole record be
 * absent.
 */
data class NimbusServerSettings(
    var collectionName: String,
) {
    companion object
}

/**
 * Position from 1 on the wire: DEFAULT 1, USER 2; any other number read fails with
 * InternalException.
 */
enum class PrefBranch {
    DEFAULT, USER;

    companion object
}

/**
 * CHANGED is sent as 1 and FAILED_TO_SET as 2.
 */
enum class PrefUnenrollReason {
    CHANGED, FAILED_TO_SET;

    companion object
}

/**
 * Encodes as the pref name, then the branch enum.
 */
data class GeckoPref(
    var pref: String,
    var branch: PrefBranch,
) {
    companion object
}

/** The experiment that set a pref. */
data class PrefEnrollmentData(
    var experimentSlug: String,
) {
    companion object
}

/**
 * Two of its three fields are optional, so each of those writes a tag byte before any value.
 */
data class GeckoPrefState(
    var geckoPref: GeckoPref,
    var geckoValue: String?,
    var enrollmentValue: PrefEnrollmentData?,
) {
    companion object
}

/** The value a pref had before an experiment set it. */
data class PreviousGeckoPrefState(
    var originalValue: OriginalGeckoPref,
) {
    companion object
}

/**
 * Three strings back to back in declaration order; read must take them in the same order that
 * write puts them, or the fields swap.
 */
object FfiConverterTypeAppContext : FfiConverterRustBuffer<AppContext> {
    override fun read(buf: ByteBuffer) = AppContext(FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf))
    /**
     * Sizes are UTF-8 byte counts plus 4 each, so an appName of "é" adds 4+2 = 6 bytes, not 5.
     */
    override fun allocationSize(value: AppContext) = listOf(value.appName, value.appId, value.channel).sumOf { FfiConverterString.allocationSize(it) }
    override fun write(value: AppContext, buf: ByteBuffer) = listOf(value.appName, value.appId, value.channel).forEach { FfiConverterString.write(it, buf) }
}

object FfiConverterTypeExperimentBranch : FfiConverterRustBuffer<ExperimentBranch> {
    override fun read(buf: ByteBuffer) = ExperimentBranch(FfiConverterString.read(buf), FfiConverterInt.read(buf))
    override fun allocationSize(value: ExperimentBranch) = FfiConverterString.allocationSize(value.slug) + 4L
    override fun write(value: ExperimentBranch, buf: ByteBuffer) {
        FfiConverterString.write(value.slug, buf)
        FfiConverterInt.write(value.ratio, buf)
    }
}

/**
 * The branches list is nested: its 4-byte count and each branch follow the two strings inside the
 * same buffer.
 */
object FfiConverterTypeAvailableExperiment : FfiConverterRustBuffer<AvailableExperiment> {
    override fun read(buf: ByteBuffer) = AvailableExperiment(
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterSequenceTypeExperimentBranch.INSTANCE.read(buf),
    )

    /**
     * With slug "x", name "y" and no branches: 5+5+4 = 14 bytes.
     */
    override fun allocationSize(value: AvailableExperiment) =
        FfiConverterString.allocationSize(value.slug) + FfiConverterString.allocationSize(value.userFacingName) +
            FfiConverterSequenceTypeExperimentBranch.INSTANCE.allocationSize(value.branches)

    override fun write(value: AvailableExperiment, buf: ByteBuffer) {
        FfiConverterString.write(value.slug, buf)
        FfiConverterString.write(value.userFacingName, buf)
        FfiConverterSequenceTypeExperimentBranch.INSTANCE.write(value.branches, buf)
    }
}

object FfiConverterTypeEnrolledExperiment : FfiConverterRustBuffer<EnrolledExperiment> {
    override fun read(buf: ByteBuffer) = EnrolledExperiment(FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf))
    override fun allocationSize(value: EnrolledExperiment) = listOf(value.slug, value.userFacingName, value.branchSlug).sumOf { FfiConverterString.allocationSize(it) }
    override fun write(value: EnrolledExperiment, buf: ByteBuffer) = listOf(value.slug, value.userFacingName, value.branchSlug).forEach { FfiConverterString.write(it, buf) }
}

/**
 * values() gives declaration order, which FfiConverterEnum uses for the 1-based numbers.
 */
object FfiConverterTypeEnrollmentChangeEventType : FfiConverterEnum<EnrollmentChangeEventType>(EnrollmentChangeEventType.values())

/**
 * Fields are read in declaration order, matching the constructor, so the buffer must hold them in
 * that order too.
 */
object FfiConverterTypeEnrollmentChangeEvent : FfiConverterRustBuffer<EnrollmentChangeEvent> {
    override fun read(buf: ByteBuffer) = EnrollmentChangeEvent(
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterTypeEnrollmentChangeEventType.read(buf),
    )

    /**
     * The trailing 4L is the change enum; a null reason gives 1 byte, a reason of "ab" gives 1+4+2
     * = 7.
     */
    override fun allocationSize(value: EnrollmentChangeEvent) =
        FfiConverterString.allocationSize(value.experimentSlug) + FfiConverterString.allocationSize(value.branchSlug) +
            FfiConverterOptionalString.allocationSize(value.reason) + 4L

    override fun write(value: EnrollmentChangeEvent, buf: ByteBuffer) {
        FfiConverterString.write(value.experimentSlug, buf)
        FfiConverterString.write(value.branchSlug, buf)
        FfiConverterOptionalString.write(value.reason, buf)
        FfiConverterTypeEnrollmentChangeEventType.write(value.change, buf)
    }
}

/**
 * Every field is an optional string, so each read consumes a tag byte and, when it is 1, a string.
 */
object FfiConverterTypeEnrollmentStatusExtraDef : FfiConverterRustBuffer<EnrollmentStatusExtraDef> {
    override fun read(buf: ByteBuffer) = EnrollmentStatusExtraDef(
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalString.read(buf),
    )

    /**
     * Both allocationSize and write walk this one list, so their field order cannot drift apart;
     * read must still list its four reads in the same order.
     */
    private fun fields(value: EnrollmentStatusExtraDef) = listOf(value.slug, value.status, value.reason, value.branch)
    /**
     * Each field is 1 byte when null, so an all-null record takes 4 bytes.
     */
    override fun allocationSize(value: EnrollmentStatusExtraDef) = fields(value).sumOf { FfiConverterOptionalString.allocationSize(it) }
    override fun write(value: EnrollmentStatusExtraDef, buf: ByteBuffer) = fields(value).forEach { FfiConverterOptionalString.write(it, buf) }
}

object FfiConverterTypeNimbusServerSettings : FfiConverterRustBuffer<NimbusServerSettings> {
    override fun read(buf: ByteBuffer) = NimbusServerSettings(FfiConverterString.read(buf))
    override fun allocationSize(value: NimbusServerSettings) = FfiConverterString.allocationSize(value.collectionName)
    override fun write(value: NimbusServerSettings, buf: ByteBuffer) = FfiConverterString.write(value.collectionName, buf)
}

/**
 * Wraps the settings in a tag byte: a lone 0 for null, else 1 followed by the collection name.
 */
object FfiConverterOptionalTypeNimbusServerSettings : FfiConverterOptional<NimbusServerSettings>(FfiConverterTypeNimbusServerSettings)

object FfiConverterTypePrefBranch : FfiConverterEnum<PrefBranch>(PrefBranch.values())

object FfiConverterTypePrefUnenrollReason : FfiConverterEnum<PrefUnenrollReason>(PrefUnenrollReason.values())

object FfiConverterTypeGeckoPref : FfiConverterRustBuffer<GeckoPref> {
    override fun read(buf: ByteBuffer) = GeckoPref(FfiConverterString.read(buf), FfiConverterTypePrefBranch.read(buf))
    /**
     * The 4L is the PrefBranch enum after the pref name.
     */
    override fun allocationSize(value: GeckoPref) = FfiConverterString.allocationSize(value.pref) + 4L
    override fun write(value: GeckoPref, buf: ByteBuffer) {
        FfiConverterString.write(value.pref, buf)
        FfiConverterTypePrefBranch.write(value.branch, buf)
    }
}

/**
 * One string, the experiment slug, with no tag; the optional wrapper below adds one.
 */
object FfiConverterTypePrefEnrollmentData : FfiConverterRustBuffer<PrefEnrollmentData> {
    override fun read(buf: ByteBuffer) = PrefEnrollmentData(FfiConverterString.read(buf))
    override fun allocationSize(value: PrefEnrollmentData) = FfiConverterString.allocationSize(value.experimentSlug)
    override fun write(value: PrefEnrollmentData, buf: ByteBuffer) = FfiConverterString.write(value.experimentSlug, buf)
}

object FfiConverterOptionalTypePrefEnrollmentData : FfiConverterOptional<PrefEnrollmentData>(FfiConverterTypePrefEnrollmentData)

/**
 * The nested record comes first, so the pref's name and branch precede the optional value and the
 * enrolment data.
 */
object FfiConverterTypeGeckoPrefState : FfiConverterRustBuffer<GeckoPrefState> {
    override fun read(buf: ByteBuffer) = GeckoPrefState(
        FfiConverterTypeGeckoPref.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalTypePrefEnrollmentData.read(buf),
    )

    override fun allocationSize(value: GeckoPrefState) =
        FfiConverterTypeGeckoPref.allocationSize(value.geckoPref) + FfiConverterOptionalString.allocationSize(value.geckoValue) +
            FfiConverterOptionalTypePrefEnrollmentData.allocationSize(value.enrollmentValue)

    override fun write(value: GeckoPrefState, buf: ByteBuffer) {
        FfiConverterTypeGeckoPref.write(value.geckoPref, buf)
        FfiConverterOptionalString.write(value.geckoValue, buf)
        FfiConverterOptionalTypePrefEnrollmentData.write(value.enrollmentValue, buf)
    }
}

/**
 * Reads three fields, pref, branch and an optional value, in the order that write puts them.
 */
object FfiConverterTypeOriginalGeckoPref : FfiConverterRustBuffer<OriginalGeckoPref> {
    override fun read(buf: ByteBuffer) = OriginalGeckoPref(FfiConverterString.read(buf), FfiConverterTypePrefBranch.read(buf), FfiConverterOptionalString.read(buf))
    override fun allocationSize(value: OriginalGeckoPref) =
        FfiConverterString.allocationSize(value.pref) + 4L + FfiConverterOptionalString.allocationSize(value.value)

    override fun write(value: OriginalGeckoPref, buf: ByteBuffer) {
        FfiConverterString.write(value.pref, buf)
        FfiConverterTypePrefBranch.write(value.branch, buf)
        FfiConverterOptionalString.write(value.value, buf)
    }
}

/**
 * A single-field wrapper adds no bytes of its own: its encoding is exactly the OriginalGeckoPref
 * encoding.
 */
object FfiConverterTypePreviousGeckoPrefState : FfiConverterRustBuffer<PreviousGeckoPrefState> {
    override fun read(buf: ByteBuffer) = PreviousGeckoPrefState(FfiConverterTypeOriginalGeckoPref.read(buf))
    override fun allocationSize(value: PreviousGeckoPrefState) = FfiConverterTypeOriginalGeckoPref.allocationSize(value.originalValue)
    override fun write(value: PreviousGeckoPrefState, buf: ByteBuffer) = FfiConverterTypeOriginalGeckoPref.write(value.originalValue, buf)
}

/**
 * Null is one 0 byte; an empty list is 1+4 = 5 bytes; each entry adds its own size after the
 * count.
 */
object FfiConverterOptionalSequenceTypePreviousGeckoPrefState :
    FfiConverterOptional<List<PreviousGeckoPrefState>>(FfiConverterSequence(FfiConverterTypePreviousGeckoPrefState))
