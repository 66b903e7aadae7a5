// Stand-in for the shrunk build's androidx.cardview.widget.CardView$1 (an AAR that Maven Central does not serve): called members only. In the code it
// holds the pointers of a hover event.
package androidx.cardview.widget;

public final class CardView$1 {
    public Object mCardBackground;
}
