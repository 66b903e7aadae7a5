package eu.pelnotra.flutter_mozilla_components.pigeons;

import io.flutter.embedding.engine.dart.DartExecutor$1;

public enum CookieSameSiteStatus {
	NO_RESTRICTION(0),
	LAX(1),
	STRICT(2),
	UNSPECIFIED(3);

	public static final DartExecutor$1 Companion = new DartExecutor$1(10);
	public final int raw;
	/**
	 * raw runs from 0 to 3 in declaration order and is set per constant, not taken from ordinal.
	 */
	CookieSameSiteStatus(final int raw) {
		this.raw = raw;
	}
}
