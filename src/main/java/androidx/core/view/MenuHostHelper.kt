package androidx.core.view

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSelectionActionEvents
import mozilla.components.concept.engine.selection.SelectionActionDelegate

/** The app's text selection actions: the engine view asks it, and Dart hears of the chosen one. */
class MenuHostHelper(
    @JvmField val selectionActionEvents: GeckoSelectionActionEvents,
    @JvmField val mOnInvalidateMenuCallback: Any?,
) : SelectionActionDelegate
