// Stand-in for the shrunk build's merged callback Recomposer$$ExternalSyntheticLambda4 (an AAR that Maven Central does not serve): called members only.
// In the code it is a request of WorkManager's shared network callback.
package androidx.compose.runtime

class RecomposerExternalSyntheticLambda4
