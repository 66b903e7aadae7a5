// Stand-in for GeckoView's GeckoProcessManager (a host: no engine runs): called members only. No child process is started here.
package org.mozilla.gecko.process;

import java.util.List;

import org.mozilla.geckoview.GeckoResult;

public final class GeckoProcessManager {
    public String mInstanceId;

    public static boolean isContent(GeckoProcessType type) {
        return type == GeckoProcessType.CONTENT;
    }

    public GeckoResult<Object> start(StartParams params, List<Throwable> errors) {
        return GeckoResult.fromException(new UnbindException("no child process here"));
    }

    /**
     * How a child process starts (R8 merged it into okhttp's Dispatcher; the fields keep the names
     * that the code reads): its type, init info, crash handler and files.
     */
    public static final class StartParams {
        public Object executorServiceOrNull;
        public Object runningAsyncCalls;
        public Object readyAsyncCalls;
        public Object runningSyncCalls;
    }

    /** A bound child process. */
    public static class ChildConnection {
        public int pid;
    }

    /** A child failed to start. */
    public static final class StartException extends RuntimeException {
        public final int errorCode;

        public StartException(int errorCode, int pid) {
            super("Failed to start process with error " + errorCode + " (pid " + pid + ")");
            this.errorCode = errorCode;
        }
    }

    /** A child could not be unbound. */
    public static final class UnbindException extends RuntimeException {
        public UnbindException(String message) {
            super(message);
        }
    }
}
