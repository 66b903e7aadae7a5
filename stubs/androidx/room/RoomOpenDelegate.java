// Stand-in for AndroidX Room's RoomOpenDelegate (an AAR that Maven Central does not serve): called members only.
package androidx.room;

public abstract class RoomOpenDelegate {
}
