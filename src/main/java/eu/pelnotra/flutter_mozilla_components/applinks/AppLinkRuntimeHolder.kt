package eu.pelnotra.flutter_mozilla_components.applinks

import android.content.Context

/** What the app links of the process run on, made once by [AppLinkRuntime.get] over the application context. */
class AppLinkRuntimeHolder(context: Context) {
    val externalAppResolver = ExternalAppResolver(context)
}
