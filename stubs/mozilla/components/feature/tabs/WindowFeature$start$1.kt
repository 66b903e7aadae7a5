// Stand-in for Mozilla Android components' merged suspend lambda WindowFeature$start$1 (called members
// only); id 6 finishes a sign-in on the account manager, which keeps the account signed out here.
package mozilla.components.feature.tabs

import kotlin.coroutines.Continuation

class `WindowFeature$start$1`(val f0: Any?, val f1: Any?, val completion: Continuation<*>?, val classId: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
