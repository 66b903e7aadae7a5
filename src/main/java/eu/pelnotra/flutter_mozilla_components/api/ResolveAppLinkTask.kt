/*
 * Finds the external app that would open a link and reports it to Dart through the callback. The
 * resolver comes from AppLinkRuntime for the app-links API's context, and its answer becomes an
 * AppLinkTarget. Every outcome, failure included, arrives as a success, and null means no app.
 */
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.applinks.AppLinkRuntime
import eu.pelnotra.flutter_mozilla_components.pigeons.AppLinkTarget

internal class ResolveAppLinkTask {
    suspend fun resolveAppLink(
        impl: GeckoAppLinksApiImpl,
        url: String,
        includeDefault: Boolean,
        callback: (Result<Any?>) -> Unit
    ) {
        try {
            val resolver = AppLinkRuntime.INSTANCE.get(impl.context).externalAppResolver
            // Only apps that can be launched externally are considered a match.
            val resolved = resolver.resolve(
                url = url,
                includeDefault = includeDefault,
                onlyExternalLaunchable = true
            )

            // Having no external app is a normal outcome, reported as a null target rather than an
            // error.
            if (!resolved.hasExternalApp) {
                callback(Result.success(null))
            } else {
                callback(
                    Result.success(
                        AppLinkTarget(
                            url,
                            resolved.appName,
                            resolved.packageName,
                            resolved.fallbackUrl,
                            false,
                            resolved.isAmbiguous,
                            resolved.engineSupportsScheme,
                            resolved.scopeKey
                        )
                    )
                )
            }
        } catch (_: Exception) {
            // Any exception, such as a malformed intent: link that Intent.parseUri rejects, gives
            // the same null as having no app, so Dart cannot tell a failure from no match.
            callback(Result.success(null))
        }
    }

}
