package eu.pelnotra.flutter_mozilla_components.components

import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.Engine
import mozilla.components.feature.downloads.DownloadsUseCases
import mozilla.components.feature.session.SessionUseCases
import mozilla.components.feature.session.SettingsUseCases

/** What the app does with tabs, in terms of the store and the engine. */
class UseCases(private val store: BrowserStore, private val engine: Engine) {
    val sessionUseCases by lazy { SessionUseCases(store, engine) }
    val settingsUseCases by lazy { SettingsUseCases(store, engine) }
    val downloadsUseCases by lazy { DownloadsUseCases(store) }
}
