// Stand-in for Glance's Action (an AAR that Maven Central does not serve).
package androidx.glance.action;

/** What a tap on a widget node does. */
public interface Action {
}
