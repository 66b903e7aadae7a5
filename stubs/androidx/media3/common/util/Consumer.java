// Stand-in for AndroidX media3's Consumer (an AAR that Maven Central does not serve): called members only.
package androidx.media3.common.util;

public interface Consumer<T> {
    void accept(T value);
}
