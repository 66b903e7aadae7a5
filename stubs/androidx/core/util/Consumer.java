// Stand-in for AndroidX core's Consumer (an AAR that Maven Central does not serve): called members only.
package androidx.core.util;

public interface Consumer<T> {
    void accept(T value);
}
