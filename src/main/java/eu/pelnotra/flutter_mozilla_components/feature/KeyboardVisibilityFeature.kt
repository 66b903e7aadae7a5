package eu.pelnotra.flutter_mozilla_components.feature

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.work.`ListenableFutureKt$$ExternalSyntheticLambda4`

/**
 * Keeps the browser view clear of the soft keyboard: while the keyboard shows, the view's bottom
 * margin is the keyboard's height, so the page's focused field stays in sight; it goes back to 0
 * when the keyboard hides. Each change of the window insets posts a check of the keyboard state
 * (`ListenableFutureKt$$ExternalSyntheticLambda4(this, 20)`).
 */
class KeyboardVisibilityFeature(private val view: View) {
    /** The keyboard's height as the last insets gave it, in px; 0 while it is hidden. */
    private var keyboardHeight = 0

    fun start() {
        view.setOnApplyWindowInsetsListener { target, insets ->
            keyboardHeight = insets.getInsets(WindowInsets.Type.ime()).bottom
            target.post(`ListenableFutureKt$$ExternalSyntheticLambda4`(this, 20))
            target.onApplyWindowInsets(insets)
        }
        view.requestApplyInsets()
    }

    /** Gives the view the bottom margin that the keyboard's height asks for, when it changed. */
    fun checkKeyboardState() {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (params.bottomMargin != keyboardHeight) {
            params.bottomMargin = keyboardHeight
            view.layoutParams = params
        }
    }
}
