// Stand-in for the shrunk build's merged task androidx.activity.ComponentActivity$$ExternalSyntheticLambda11
// (an AAR that Maven Central does not serve): called members only. (id 18: a media3 decoder-disabled event, handed on by a handler).
package androidx.activity;

public final class ComponentActivity$$ExternalSyntheticLambda11 implements Runnable {
    public final int classId;
    public final Object f$0;
    public final Object f$1;

    public ComponentActivity$$ExternalSyntheticLambda11(int classId, Object f0, Object f1) {
        this.classId = classId;
        this.f$0 = f0;
        this.f$1 = f1;
    }

    @Override
    public void run() {
    }
}
