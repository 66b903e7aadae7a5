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
    var `size`: kotlin.ULong
) {
    companion object
}
