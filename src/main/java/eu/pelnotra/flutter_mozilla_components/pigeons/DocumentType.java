/*
 * Two document kinds with explicit raw numbers 0 and 1 that match declaration order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum DocumentType {
	REGULAR(0),
	MEDIA(1);

	public static final EnumCompanion Companion = new EnumCompanion(11);
	public final int raw;
	DocumentType(final int raw) {
		this.raw = raw;
	}
}
