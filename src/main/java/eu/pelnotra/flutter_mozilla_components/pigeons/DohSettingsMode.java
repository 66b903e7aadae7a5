/*
 * Four modes with explicit raw numbers 0 to 3 in declaration order. Reordering the constants would
 * not change any raw value.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum DohSettingsMode {
	GECKO_DEFAULT(0),
	INCREASED(1),
	MAX(2),
	OFF(3);

	public static final EnumCompanion Companion = new EnumCompanion(11);
	public final int raw;
	DohSettingsMode(final int raw) {
		this.raw = raw;
	}
}
