// Stand-in for AndroidX WorkManager's Configuration (an AAR that Maven Central does not serve): called members only.
package androidx.work;

public final class Configuration {
}
