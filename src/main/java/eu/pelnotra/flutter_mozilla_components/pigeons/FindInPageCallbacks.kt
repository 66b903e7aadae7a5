package eu.pelnotra.flutter_mozilla_components.pigeons

import mozilla.components.browser.engine.gecko.GeckoEngineSession
import mozilla.components.concept.engine.EngineSession
import org.mozilla.geckoview.GeckoResult
import org.mozilla.geckoview.GeckoSession

// The two callbacks of a search in the page, which the shrunk build names after library classes
// (`kotlin.text.StringsKt__IndentKt$$ExternalSyntheticLambda0` id 25 and
// `GeckoEngineSession$$ExternalSyntheticLambda3`).

/** Tells an observer of the session that a search for [text] begins. */
class FindStartNotification(private val text: String) : (EngineSession.Observer) -> Unit {
    override fun invoke(observer: EngineSession.Observer) = observer.onFind(text)
}

/** Tells the session's observers where the search stands: the selected match (from 0) and the count. */
class FindResultListener(private val session: GeckoEngineSession) : GeckoResult.OnValueListener<GeckoSession.FinderResult, Void> {
    override fun onValue(result: GeckoSession.FinderResult): GeckoResult<Void>? {
        session.notifyObservers { onFindResult(maxOf(result.current - 1, 0), result.total, true) }
        return null
    }
}
