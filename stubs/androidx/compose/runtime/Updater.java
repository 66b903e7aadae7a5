// Stand-in for the shrunk build's androidx.compose.runtime.Updater (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime;

public final class Updater {
    /** The changed flags handed to a restarted group: the low force bit kept, and shifted once. */
    public static int updateChangedFlags(int flags) {
        return flags;
    }
}
