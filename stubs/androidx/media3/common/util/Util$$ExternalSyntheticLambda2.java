// Stand-in for AndroidX media3's named thread factory (a merged lambda in the shrunk build) (an AAR that Maven Central does not serve): called members only.
package androidx.media3.common.util;

import java.util.concurrent.ThreadFactory;

public final class Util$$ExternalSyntheticLambda2 implements ThreadFactory {
    public final String threadName;
    public final int classId;

    public Util$$ExternalSyntheticLambda2(String threadName, int classId) {
        this.threadName = threadName;
        this.classId = classId;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, threadName);
    }
}
