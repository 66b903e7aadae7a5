/*
 * Round-trips remote settings records, configs and errors through their FFI converters. Records
 * are compared with their JSON fields replaced by one shared empty object, because JSONObject does
 * not override equals. A field is then read back from the lifted map to check the JSON itself.
 */
package mozilla.appservices.remotesettings

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RemoteSettingsConvertersTest {
    /**
     * The third argument is true exactly when no attachment is given, and the timestamp
     * ULong.MAX_VALUE - 1 has its top bit set.
     */
    private fun record(id: String, attachment: Attachment?, fields: String) =
        RemoteSettingsRecord(id, ULong.MAX_VALUE - 1uL, attachment == null, attachment, JSONObject(fields))

    @Test
    fun recordsRoundTrip() {
        // 1uL shl 63 is the smallest value with the top bit set, which a signed read would see as
        // negative.
        val records = listOf(
            record("a", Attachment("rules.json", "application/json", "main/a", "0f", 1uL shl 63), """{"hostname": "shop.example"}"""),
            record("b", null, "{}"),
        )
        val converter = FfiConverterOptionalMapStringTypeRemoteSettingsRecord.INSTANCE
        val lifted = converter.lift(converter.lower(records.associateBy { it.id }))!!

        val noFields = JSONObject()
        assertEquals(records.map { it.copy(fields = noFields) }, lifted.values.map { it.copy(fields = noFields) })
        assertEquals("shop.example", lifted.getValue("a").fields.getString("hostname"))
        // The optional map lowers and lifts null as null.
        assertNull(converter.lift(converter.lower(null)))
    }

    @Test
    fun configsRoundTrip() {
        val context = RemoteSettingsContext("release", "1.2", "app", "de-AT", "Android", "15", "phone", "AT", mapOf("tier" to "gold"))
        // The second config nulls its first two fields and two of the context fields, so the empty
        // side of each optional is covered.
        for (config in listOf(RemoteSettingsConfig(RemoteSettingsServer("https://settings.example/v1"), "main", context),
            RemoteSettingsConfig(null, null, context.copy(channel = null, customTargettingAttributes = null)))) {
            val converter = FfiConverterTypeRemoteSettingsConfig.INSTANCE
            assertEquals(config, converter.lift(converter.lower(config)))
        }
    }

    @Test
    fun errorsRoundTrip() {
        val converter = FfiConverterTypeRemoteSettingsError.INSTANCE
        val backoff = converter.lift(converter.lower(RemoteSettingsException.Backoff(ULong.MAX_VALUE)))
        assertEquals(ULong.MAX_VALUE, (backoff as RemoteSettingsException.Backoff).seconds)
        val network = converter.lift(converter.lower(RemoteSettingsException.Network("offline")))
        assertEquals("offline", (network as RemoteSettingsException.Network).reason)
    }
}
