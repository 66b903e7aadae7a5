/*
 * Holds attachment metadata: file name, MIME type, location, hash, and size as an unsigned long.
 */
package mozilla.appservices.remotesettings

/**
 * Attachment info.
 */
data class Attachment (
    var `filename`: kotlin.String, 
    var `mimetype`: kotlin.String, 
    var `location`: kotlin.String, 
    var `hash`: kotlin.String, 
    @get:JvmName("getSize") var `size`: kotlin.ULong
) {
    constructor(filename: String, mimetype: String, location: String, hash: String, size: Long, marker: Nothing?) : this(filename, mimetype, location, hash, size.toULong())
    companion object
}
