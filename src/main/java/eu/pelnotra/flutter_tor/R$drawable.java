/*
 * Holds the integer resource id of the ic_onion drawable.
 */
package eu.pelnotra.flutter_tor;

public abstract class R$drawable {
    public static int ic_onion = 2131230937;
}
