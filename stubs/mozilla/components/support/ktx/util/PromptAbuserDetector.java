// Stand-in for Mozilla Android components' prompt-abuse detector (called members only).
package mozilla.components.support.ktx.util;

public class PromptAbuserDetector {
}
