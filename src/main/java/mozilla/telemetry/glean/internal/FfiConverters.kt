/*
 * The converters of glean_core's bindings that are written in Kotlin: primitives, strings,
 * optionals, enums, records and object handles. Inside a buffer: strings and sequences are led by
 * a 4-byte count, optionals by a 1-byte tag (0 for null), enums are their 1-based 4-byte index.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

/**
 * Longs cross the FFI unchanged and take 8 bytes inside a buffer, and allocationSize_I7RO_PI_2
 * gives the same 8 as allocationSize.
 */
object FfiConverterLong : FfiConverter<Long, Long> {
    override fun lift(value: Long): Long = value
    override fun lower(value: Long): Long = value
    override fun read(buf: ByteBuffer): Long = buf.getLong()
    override fun allocationSize(value: Long): Long = 8L
    fun allocationSize_I7RO_PI_2(value: Long): Long = 8L
    override fun write(value: Long, buf: ByteBuffer) {
        buf.putLong(value)
    }
}

object FfiConverterInt : FfiConverter<Int, Int> {
    override fun lift(value: Int): Int = value
    override fun lower(value: Int): Int = value
    override fun read(buf: ByteBuffer): Int = buf.getInt()
    override fun allocationSize(value: Int): Long = 4L
    override fun write(value: Int, buf: ByteBuffer) {
        buf.putInt(value)
    }
}

/**
 * lift treats any nonzero byte as true, while lower only ever produces 0 or 1. read and write go
 * through them, so a buffer holds one byte per boolean.
 */
object FfiConverterBoolean : FfiConverter<Boolean, Byte> {
    override fun lift(value: Byte): Boolean = value.toInt() != 0
    override fun lower(value: Boolean): Byte = if (value) 1 else 0
    override fun read(buf: ByteBuffer): Boolean = lift(buf.get())
    override fun allocationSize(value: Boolean): Long = 1L
    override fun write(value: Boolean, buf: ByteBuffer) {
        buf.put(lower(value))
    }
}

/** A string is lowered as its UTF-8 bytes alone, len giving their count. */
object FfiConverterString : FfiConverter<String, RustBuffer.ByValue> {
    /**
     * Takes ownership of the buffer: it is freed in finally even when decoding throws, so the
     * caller must neither reuse nor free it. All len bytes are decoded, and no count is read here.
     */
    override fun lift(value: RustBuffer.ByValue): String {
        try {
            val bytes = ByteArray(value.len.toInt())
            value.asByteBuffer()!!.get(bytes)
            return bytes.toString(Charsets.UTF_8)
        } finally {
            RustBuffer.free(value)
        }
    }

    override fun lower(value: String): RustBuffer.ByValue {
        val bytes = value.toByteArray(Charsets.UTF_8)
        val rbuf = RustBuffer.alloc(bytes.size.toLong())
        rbuf.asByteBuffer()!!.put(bytes)
        return rbuf
    }

    /**
     * The buffer form is a 4-byte count then that many UTF-8 bytes. For example, "é" is read from
     * 00 00 00 02 C3 A9.
     */
    override fun read(buf: ByteBuffer): String {
        val bytes = ByteArray(buf.getInt())
        buf.get(bytes)
        return bytes.toString(Charsets.UTF_8)
    }

    /** At most 3 bytes a UTF-16 unit, plus the count. */
    override fun allocationSize(value: String): Long = value.length * 3L + 4L

    /**
     * Encodes first, because the count is the UTF-8 byte size, not the character count. "héllo"
     * puts 4 + 6 = 10 bytes, under its bound of 5 * 3 + 4 = 19.
     */
    override fun write(value: String, buf: ByteBuffer) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        buf.putInt(bytes.size)
        buf.put(bytes)
    }
}

/**
 * Makes any converter nullable. It crosses the FFI inside a RustBuffer through
 * FfiConverterRustBuffer's lift and lower, and read takes any nonzero tag as present.
 */
open class FfiConverterOptional<T>(private val inner: FfiConverter<T, *>) : FfiConverterRustBuffer<T?> {
    override fun read(buf: ByteBuffer): T? = if (buf.get().toInt() == 0) null else inner.read(buf)

    /**
     * Example: a present Long needs 8 + 1 = 9 bytes, and null needs only the tag byte.
     */
    override fun allocationSize(value: T?): Long =
        if (value == null) 1L else inner.allocationSize(value) + 1L

    override fun write(value: T?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            // The inner converter's buffer form is used, not its lift or lower. An optional string
            // is therefore tag 1, a 4-byte count and bytes, with no separate RustBuffer.
            inner.write(value, buf)
        }
    }
}

object FfiConverterOptionalString : FfiConverterOptional<String>(FfiConverterString)

object FfiConverterOptionalLong : FfiConverterOptional<Long>(FfiConverterLong)

/**
 * JsonValue is a String alias, so it shares the string converter's count-led layout.
 */
object FfiConverterOptionalTypeJsonValue : FfiConverterOptional<JsonValue>(FfiConverterString)

object FfiConverterOptionalMapStringString : FfiConverterOptional<Map<String, String>>(FfiConverterMapStringString.INSTANCE)

object FfiConverterOptionalSequenceTypeCowString : FfiConverterOptional<List<String>>(FfiConverterSequenceTypeCowString.INSTANCE)

object FfiConverterOptionalTypeDistributionData : FfiConverterOptional<DistributionData>(FfiConverterTypeDistributionData)

object FfiConverterOptionalTypeRate : FfiConverterOptional<Rate>(FfiConverterTypeRate)

/**
 * write puts ordinal + 1, and read subtracts 1 before indexing entries. entries must therefore be
 * in ordinal order, as Enum.entries is. Lifetime.USER, for example, is written as 3.
 */
open class FfiConverterEnum<T : Enum<T>>(private val entries: List<T>) : FfiConverterRustBuffer<T> {
    /**
     * A 0, negative or too-large index makes getOrNull return null, which becomes the exception
     * instead of an index error.
     */
    override fun read(buf: ByteBuffer): T = entries.getOrNull(buf.getInt() - 1) ?: throw RuntimeException("invalid enum value, something is very wrong!!")
    override fun allocationSize(value: T): Long = 4L
    override fun write(value: T, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

object FfiConverterTypeLifetime : FfiConverterEnum<Lifetime>(Lifetime.entries)

object FfiConverterTypeTimeUnit : FfiConverterEnum<TimeUnit>(TimeUnit.entries)

object FfiConverterTypeMemoryUnit : FfiConverterEnum<MemoryUnit>(MemoryUnit.entries)

object FfiConverterTypeErrorType : FfiConverterEnum<ErrorType>(ErrorType.entries)

/**
 * Tag 1 then the label as a count-led string. A Label("ab") is written as 4 + 4 + 2 = 10 bytes,
 * and any other tag on read throws.
 */
object FfiConverterTypeDynamicLabelType : FfiConverterRustBuffer<DynamicLabelType> {
    override fun read(buf: ByteBuffer): DynamicLabelType = when (buf.getInt()) {
        1 -> DynamicLabelType.Label(FfiConverterString.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Bound: 4 for the tag plus the string's bound, so "ab" gives 4 + 2 * 3 + 4 = 14.
     */
    override fun allocationSize(value: DynamicLabelType): Long = when (value) {
        is DynamicLabelType.Label -> 4L + FfiConverterString.allocationSize(value.v1)
    }

    override fun write(value: DynamicLabelType, buf: ByteBuffer) {
        when (value) {
            is DynamicLabelType.Label -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
            }
        }
    }
}

/**
 * The six fields go in the order category, name, sendInPings, lifetime, disabled, dynamicLabel.
 * read, allocationSize and write each keep that same order, and a field moved in one only must be
 * moved in all three.
 */
object FfiConverterTypeCommonMetricData : FfiConverterRustBuffer<CommonMetricData> {
    override fun read(buf: ByteBuffer) = CommonMetricData(
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterSequenceString.INSTANCE.read(buf),
        FfiConverterTypeLifetime.read(buf),
        FfiConverterBoolean.read(buf),
        FfiConverterOptionalTypeDynamicLabelType.INSTANCE.read(buf),
    )

    override fun allocationSize(value: CommonMetricData): Long =
        FfiConverterString.allocationSize(value.category) +
            FfiConverterString.allocationSize(value.name) +
            FfiConverterSequenceString.INSTANCE.allocationSize(value.sendInPings) +
            FfiConverterTypeLifetime.allocationSize(value.lifetime) +
            FfiConverterBoolean.allocationSize(value.disabled) +
            FfiConverterOptionalTypeDynamicLabelType.INSTANCE.allocationSize(value.dynamicLabel)

    override fun write(value: CommonMetricData, buf: ByteBuffer) {
        FfiConverterString.write(value.category, buf)
        FfiConverterString.write(value.name, buf)
        FfiConverterSequenceString.INSTANCE.write(value.sendInPings, buf)
        FfiConverterTypeLifetime.write(value.lifetime, buf)
        FfiConverterBoolean.write(value.disabled, buf)
        FfiConverterOptionalTypeDynamicLabelType.INSTANCE.write(value.dynamicLabel, buf)
    }
}

/**
 * A labeled metric's data adds no bytes of its own, being just its CommonMetricData.
 */
object FfiConverterTypeLabeledMetricData : FfiConverterRustBuffer<LabeledMetricData> {
    override fun read(buf: ByteBuffer) = LabeledMetricData(FfiConverterTypeCommonMetricData.read(buf))
    override fun allocationSize(value: LabeledMetricData) = FfiConverterTypeCommonMetricData.allocationSize(value.cmd)
    override fun write(value: LabeledMetricData, buf: ByteBuffer) {
        FfiConverterTypeCommonMetricData.write(value.cmd, buf)
    }
}

/** The buckets as a count of (bucket, count) pairs, then the sum and the count. */
object FfiConverterTypeDistributionData : FfiConverterRustBuffer<DistributionData> {
    override fun read(buf: ByteBuffer): DistributionData {
        // Each pair is a bucket then its count. A count of 0 gives an empty map, and if a bucket
        // repeats, associate keeps the last count read.
        val values = (0 until buf.getInt()).associate { buf.getLong() to buf.getLong() }
        // Arguments are evaluated left to right, so sum is read before count, matching write.
        return DistributionData(values, buf.getLong(), buf.getLong())
    }

    /**
     * Exact, not just a bound: 3 buckets take 4 + 3 * 16 + 16 = 68 bytes, which is what write
     * puts.
     */
    override fun allocationSize(value: DistributionData): Long = 4L + 16L * value.values.size + 16L

    override fun write(value: DistributionData, buf: ByteBuffer) {
        buf.putInt(value.values.size)
        value.values.forEach { (bucket, count) -> buf.putLong(bucket).putLong(count) }
        buf.putLong(value.sum).putLong(value.count)
    }
}

/**
 * Two 4-byte ints, numerator first, so a Rate always takes 8 bytes.
 */
object FfiConverterTypeRate : FfiConverterRustBuffer<Rate> {
    override fun read(buf: ByteBuffer) = Rate(buf.getInt(), buf.getInt())
    override fun allocationSize(value: Rate): Long = 8L
    override fun write(value: Rate, buf: ByteBuffer) {
        buf.putInt(value.numerator).putInt(value.denominator)
    }
}

/**
 * The timestamp's 8 bytes come first, then category, name and the optional extras, the same order
 * as write.
 */
object FfiConverterTypeRecordedEvent : FfiConverterRustBuffer<RecordedEvent> {
    override fun read(buf: ByteBuffer) = RecordedEvent(
        buf.getLong(),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterOptionalMapStringString.read(buf),
    )

    /**
     * Only the strings and extras vary; the timestamp always adds a fixed 8.
     */
    override fun allocationSize(value: RecordedEvent): Long = 8L +
        FfiConverterString.allocationSize(value.category) +
        FfiConverterString.allocationSize(value.name) +
        FfiConverterOptionalMapStringString.allocationSize(value.extra)

    override fun write(value: RecordedEvent, buf: ByteBuffer) {
        buf.putLong(value.timestamp)
        FfiConverterString.write(value.category, buf)
        FfiConverterString.write(value.name, buf)
        FfiConverterOptionalMapStringString.write(value.extra, buf)
    }
}

/** A timer id crosses as its number. */
object FfiConverterTypeTimerId : FfiConverter<TimerId, Long> {
    /**
     * A TimerId wraps its number and nothing else, and read and write reuse lift and lower, so a
     * buffer holds the id as 8 bytes.
     */
    override fun lift(value: Long) = TimerId(value)
    override fun lower(value: TimerId) = value.id
    override fun read(buf: ByteBuffer) = lift(buf.getLong())
    override fun allocationSize(value: TimerId): Long = 8L
    override fun write(value: TimerId, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}

/** An object crosses as a handle: lowering clones the object's handle for the callee to own. */
object FfiConverterTypeStringMetric : FfiConverter<StringMetric, Long> {
    /**
     * The new StringMetric registers a cleaner action for this handle, so the received handle is
     * owned by the new object.
     */
    override fun lift(value: Long) = StringMetric(UniffiWithHandle, value)
    /**
     * Each lower asks the library for a fresh clone, so the object keeps its own handle.
     * uniffiCloneHandle throws if the object was destroyed.
     */
    override fun lower(value: StringMetric) = value.uniffiCloneHandle()
    override fun read(buf: ByteBuffer) = lift(buf.getLong())
    override fun allocationSize(value: StringMetric): Long = 8L
    override fun write(value: StringMetric, buf: ByteBuffer) {
        // Writing into a buffer also clones, so each written handle belongs to whoever reads it
        // back.
        buf.putLong(lower(value))
    }
}
