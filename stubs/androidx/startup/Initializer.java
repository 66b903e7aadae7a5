// Stand-in for AndroidX Startup's Initializer (an AAR that Maven Central does not serve).
package androidx.startup;

import android.content.Context;

import java.util.List;

/** A component that the app starts at launch, after the initializers that it depends on. */
public interface Initializer<T> {
    T create(Context context);

    List<Class<? extends Initializer<?>>> dependencies();
}
