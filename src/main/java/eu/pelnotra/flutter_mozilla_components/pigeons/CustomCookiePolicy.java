/*
 * Five cookie policies, each with an explicitly set raw number from 0 to 4 that matches
 * declaration order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum CustomCookiePolicy {
	TOTAL_PROTECTION(0),
	CROSS_SITE_TRACKERS(1),
	UNVISITED(2),
	THIRD_PARTY(3),
	ALL_COOKIES(4);

	public static final EnumCompanion Companion = new EnumCompanion(10);
	public final int raw;
	CustomCookiePolicy(final int raw) {
		this.raw = raw;
	}
}
