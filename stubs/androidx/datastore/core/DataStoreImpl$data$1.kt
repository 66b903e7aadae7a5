// Stand-in for the shrunk build's merged suspend lambda androidx.datastore.core.DataStoreImpl$data$1
// (AndroidX, an AAR that Maven Central does not serve): called members only. Id 19 runs a future's
// coroutine block.
package androidx.datastore.core

import kotlin.coroutines.Continuation

class `DataStoreImpl$data$1`(val block: Any?, val completer: Any?, val completion: Continuation<*>?, val classId: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
