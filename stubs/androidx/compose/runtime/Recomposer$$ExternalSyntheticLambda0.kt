// Stand-in for the shrunk build's merged lambda androidx.compose.runtime.Recomposer$$ExternalSyntheticLambda0
// (an AAR that Maven Central does not serve): called members only. It takes a failure.
package androidx.compose.runtime

class `Recomposer$$ExternalSyntheticLambda0`(val f0: Any?, val classId: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = Unit
}
