// Stand-in for AndroidX WorkManager's Logger (an AAR that Maven Central does not serve): called members only.
package androidx.work;

public abstract class Logger {
    /** The logger that writes to logcat. */
    public static final class LogcatLogger extends Logger {
        private static final LogcatLogger INSTANCE = new LogcatLogger();

        public static Logger get() {
            return INSTANCE;
        }
    }
}
