package eu.pelnotra.flutter_mozilla_components.api

/**
 * Supplies the activity of the captured [GeckoBrowserApiImpl]; every variant returns the same value.
 */
class `GeckoBrowserApiImpl$$ExternalSyntheticLambda7`(
    @JvmField val `f$0`: GeckoBrowserApiImpl,
    @JvmField val `$r8$classId`: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        val impl = `f$0`
        // Every branch returns the activity, so any id, even an unlisted one, gives the same
        // result.
        return when (`$r8$classId`) {
            0 -> impl.activity
            1 -> impl.activity
            else -> impl.activity
        }
    }
}
