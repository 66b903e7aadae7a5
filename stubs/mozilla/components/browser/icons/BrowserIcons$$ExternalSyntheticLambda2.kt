// Stand-in for Mozilla Android components' merged lambda BrowserIcons$$ExternalSyntheticLambda2
// (called members only): the key that the icons' flow compares (id 18), the value itself.
package mozilla.components.browser.icons

class `BrowserIcons$$ExternalSyntheticLambda2`(val classId: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = value
}
