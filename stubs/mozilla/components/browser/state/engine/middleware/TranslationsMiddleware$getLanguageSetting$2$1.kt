// Stand-in for Mozilla Android components' merged lambda TranslationsMiddleware$getLanguageSetting$2$1 (called members only).
package mozilla.components.browser.state.engine.middleware

class `TranslationsMiddleware$getLanguageSetting$2$1`(val f0: Any?, val classId: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = Unit
}
