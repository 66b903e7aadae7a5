/*
 * Three modes, each with an explicit raw number equal to its position, from 0 to 2.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum CookieBannerHandlingMode {
	DISABLED(0),
	REJECT_ALL(1),
	REJECT_OR_ACCEPT_ALL(2);

	public static final EnumCompanion Companion = new EnumCompanion(10);
	public final int raw;
	CookieBannerHandlingMode(final int raw) {
		this.raw = raw;
	}
}
