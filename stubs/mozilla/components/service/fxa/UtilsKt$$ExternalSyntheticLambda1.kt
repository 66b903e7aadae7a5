// Stand-in for Mozilla Android components' merged lambda UtilsKt$$ExternalSyntheticLambda1 (called members only).
package mozilla.components.service.fxa

class `UtilsKt$$ExternalSyntheticLambda1`(val f0: Any?, val classId: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = Unit
}
