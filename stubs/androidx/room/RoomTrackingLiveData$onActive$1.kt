// Stand-in for AndroidX Room's live-data refresh (a suspend lambda in the shrunk build) (an AAR that Maven Central does not serve): called members only.
package androidx.room

import kotlin.coroutines.Continuation

class `RoomTrackingLiveData$onActive$1`(val liveData: Any?, val completion: Continuation<*>?, val classId: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
