package eu.pelnotra.flutter_mozilla_components.api

/**
 * Supplies the activity of the captured [GeckoBrowserApiImpl]; every variant returns the same value.
 */
class `GeckoBrowserApiImpl$$ExternalSyntheticLambda7`(
    @JvmField val impl: GeckoBrowserApiImpl,
    @JvmField val classId: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Every branch returns the activity, so any id, even an unlisted one, gives the same
        // result.
        return when (classId) {
            0 -> impl.activity
            1 -> impl.activity
            else -> impl.activity
        }
    }
}
