// Stand-in for Mozilla Android components' toolbar concept (called members only).
package mozilla.components.concept.toolbar;

public interface Toolbar {
}
