package mozilla.components.service.nimbus.messaging

/**
 * What happens when the message under experiment is the control: the next message is shown, or
 * none.
 */
enum class ControlMessageBehavior(private val jsonValue: String) {
    SHOW_NEXT_MESSAGE("show-next-message"),
    SHOW_NONE("show-none");

    fun toJSONString(): String = jsonValue

    companion object {
        // null for a string that names no behaviour.
        internal fun enumValue(string: String): ControlMessageBehavior? = values().firstOrNull { it.jsonValue == string }
    }
}
