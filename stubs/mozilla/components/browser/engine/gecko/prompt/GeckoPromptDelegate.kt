// Stand-in for the GeckoView binding's prompt helpers (Mozilla Android components; host: no engine
// runs): called members only.
package mozilla.components.browser.engine.gecko.prompt

import org.mozilla.geckoview.GeckoResult
import org.mozilla.geckoview.GeckoSession.PromptDelegate

/** Completes the prompt's result with a dismissal, unless the prompt is already complete. */
fun dismissSafely(prompt: PromptDelegate.BasePrompt, result: GeckoResult<PromptDelegate.PromptResponse>) {
    if (!prompt.isComplete) result.complete(prompt.dismiss())
}
