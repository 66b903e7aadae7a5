// Stand-in for AndroidX Window's WindowBackend (an AAR that Maven Central does not serve): called members only.
package androidx.window.layout.adapter;

public interface WindowBackend {
    void unregisterLayoutChangeCallback(Object callback);
}
