// Stand-in for AndroidX DataStore's Final state (an AAR that Maven Central does not serve): a closed store.
package androidx.datastore.core;

public final class Final<T> extends State<T> {
}
