package eu.pelnotra.flutter_mozilla_components.pigeons;

import io.flutter.embedding.engine.dart.DartExecutor$1;

public enum DohSettingsMode {
	GECKO_DEFAULT(0),
	INCREASED(1),
	MAX(2),
	OFF(3);

	public static final DartExecutor$1 Companion = new DartExecutor$1(11);
	public final int raw;
	/**
	 * raw runs from 0 to 3 in declaration order, each value given explicitly.
	 */
	DohSettingsMode(final int raw) {
		this.raw = raw;
	}
}
