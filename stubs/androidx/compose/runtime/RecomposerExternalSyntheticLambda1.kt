// Stand-in for Compose runtime's merged lambda Recomposer$$ExternalSyntheticLambda1 (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime

class RecomposerExternalSyntheticLambda1 : () -> Any? {
    override fun invoke(): Any? = Unit
}
