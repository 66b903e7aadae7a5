/*
 * Four same-site values whose explicit raw numbers, 0 to 3, match declaration order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum CookieSameSiteStatus {
	NO_RESTRICTION(0),
	LAX(1),
	STRICT(2),
	UNSPECIFIED(3);

	public static final EnumCompanion Companion = new EnumCompanion(10);
	public final int raw;
	CookieSameSiteStatus(final int raw) {
		this.raw = raw;
	}
}
