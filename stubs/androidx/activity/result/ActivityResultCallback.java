// Stand-in for AndroidX Activity's ActivityResultCallback (an AAR that Maven Central does not serve): called members only.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
