// Replacement for Mozilla Android components' SitePermissions (called members only): what a site
// may do, as the user decided it.
package mozilla.components.concept.engine.permission

data class SitePermissions(
    val origin: String,
    val location: Status,
    val notification: Status,
    val microphone: Status,
    val camera: Status,
    val autoplayAudible: AutoplayStatus,
    val autoplayInaudible: AutoplayStatus,
    val localStorage: Status,
    val mediaKeySystemAccess: Status,
    val savedAt: Long,
) {
    enum class Status(val id: Int) {
        BLOCKED(-1), NO_DECISION(0), ALLOWED(1);

        companion object {
            fun of(id: Number) = entries.first { it.id == id.toInt() }
        }
    }

    enum class AutoplayStatus(val id: Int) {
        BLOCKED(-1), ALLOWED(1);

        companion object {
            fun of(id: Number) = entries.first { it.id == id.toInt() }
        }
    }
}
