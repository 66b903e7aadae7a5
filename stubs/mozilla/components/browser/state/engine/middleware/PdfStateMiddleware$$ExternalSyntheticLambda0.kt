// Stand-in for Mozilla Android components' merged lambda PdfStateMiddleware$$ExternalSyntheticLambda0 (called members only).
package mozilla.components.browser.state.engine.middleware

class `PdfStateMiddleware$$ExternalSyntheticLambda0`(val f0: Any?, val classId: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = Unit
}
