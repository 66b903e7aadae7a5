// Stand-in for Compose runtime's AtomicInt (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime.internal;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicInt extends AtomicInteger {
}
