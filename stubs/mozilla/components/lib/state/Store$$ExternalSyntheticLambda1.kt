// Stand-in for Mozilla Android components' merged lambda Store$$ExternalSyntheticLambda1 (called members only).
package mozilla.components.lib.state

class `Store$$ExternalSyntheticLambda1`(val f0: Any?, val classId: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = Unit
}
