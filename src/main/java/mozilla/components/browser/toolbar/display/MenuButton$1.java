/*
 * Only stores an outer object and an integer class id; it has no behaviour.
 */
package mozilla.components.browser.toolbar.display;

public final class MenuButton$1 {
    public final int classId;
    public final Object outer;
    public MenuButton$1(final Object outer, final int classId) {
        this.classId = classId;
        this.outer = outer;
    }
}
