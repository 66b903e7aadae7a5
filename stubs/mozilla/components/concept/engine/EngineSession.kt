// Replacement for Mozilla Android components' concept-engine EngineSession (called members only).
package mozilla.components.concept.engine

import mozilla.components.concept.engine.manifest.WebAppManifest
import mozilla.components.support.base.observer.Observable
import mozilla.components.support.base.observer.ObserverRegistry

/** One session of a browser engine; observers are told what the engine reports. */
abstract class EngineSession(
    @JvmField val delegate: Observable<EngineSession.Observer> = ObserverRegistry(),
) : Observable<EngineSession.Observer> by delegate {
    /** What a session reports. */
    interface Observer {
        fun onLocationChange(url: String) = Unit

        fun onTitleChange(title: String) = Unit

        /** The loaded page links a web app manifest. */
        fun onWebAppManifestLoaded(manifest: WebAppManifest) = Unit

        /** A search for [text] in the page begins. */
        fun onFind(text: String) = Unit

        /** Where the search in the page stands: the selected match (from 0) and the count of matches. */
        fun onFindResult(activeMatchOrdinal: Int, numberOfMatches: Int, isDoneCounting: Boolean) = Unit

        /** Whether the page holds form data that the user typed; with [adjustPriority], the session's priority follows it. */
        fun onCheckForFormData(containsFormData: Boolean, adjustPriority: Boolean) = Unit

        fun onCheckForFormDataException(throwable: Throwable) = Unit
    }

    abstract fun loadUrl(url: String)

    abstract fun close()

    /** Asks sites for their desktop pages, or their mobile ones; with [reload], the page loads again. */
    abstract fun toggleDesktopMode(enable: Boolean, reload: Boolean)
}
