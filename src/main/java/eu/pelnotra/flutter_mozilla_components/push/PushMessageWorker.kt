package eu.pelnotra.flutter_mozilla_components.push

import android.content.Context

/** Takes a push message in the background, where the components may need to be set up without the Flutter UI. */
class PushMessageWorker(context: Context) {
    val applicationContext: Context = context.applicationContext
}
