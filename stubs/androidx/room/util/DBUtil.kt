// Stand-in for the shrunk build's androidx.room.util.DBUtil (AndroidX, an AAR that Maven Central does
// not serve), in its merged role of Compose's global snapshot monitor: called members only.
package androidx.room.util

object DBUtil {
    suspend fun globalSnapshotMonitor() {
    }
}
