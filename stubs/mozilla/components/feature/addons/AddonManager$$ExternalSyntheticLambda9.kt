// Stand-in for Mozilla Android components' merged lambda AddonManager$$ExternalSyntheticLambda9 (called members only).
package mozilla.components.feature.addons

class `AddonManager$$ExternalSyntheticLambda9`(val f0: Any?, val classId: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = Unit
}
