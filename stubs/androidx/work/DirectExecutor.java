// Stand-in for AndroidX WorkManager's DirectExecutor (an AAR that Maven Central does not serve): called members only.
package androidx.work;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
