// Stand-in for the shrunk build's merged lambda androidx.work.impl.utils.WorkForegroundUpdater$$ExternalSyntheticLambda0
// (an AAR that Maven Central does not serve): called members only.
package androidx.work.impl.utils

class `WorkForegroundUpdater$$ExternalSyntheticLambda0`(val f0: Any?, val classId: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
