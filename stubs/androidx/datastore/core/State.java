// Stand-in for AndroidX DataStore's State (an AAR that Maven Central does not serve): the store's state.
package androidx.datastore.core;

public abstract class State<T> {
}
