/*
 * Invoking it registers the default instance and every stored subscription again.
 */
package org.ixravio.unifiedpush

internal class UnifiedPushInitializeAction(
	private val feature: UnifiedPushFeature
) {
	suspend operator fun invoke() {
		UnifiedPushFeature.registerKnownInstances(feature, feature.context)
	}
}
