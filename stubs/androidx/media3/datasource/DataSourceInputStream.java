// Stand-in for AndroidX media3's DataSourceInputStream (an AAR that Maven Central does not serve): called members only.
package androidx.media3.datasource;

public final class DataSourceInputStream {
}
