/*
 * Immutable holder of a mode, two URL strings and a list of exception strings. It provides value
 * equality, hashing, a readable string and a four-entry positional list form that fromList reads
 * back at the same indexes. The list field is held as passed in.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class DohSettings {
	public final DohSettingsMode dohSettingsMode;
	public final String dohProviderUrl;
	public final String dohDefaultProviderUrl;
	/**
	 * The constructor keeps the caller's list itself, with no copy, so later changes to that list
	 * show through this object.
	 */
	public final List<String> dohExceptionsList;

	public DohSettings(DohSettingsMode dohSettingsMode, String dohProviderUrl, String dohDefaultProviderUrl, List<String> dohExceptionsList) {
		this.dohSettingsMode = dohSettingsMode;
		this.dohProviderUrl = dohProviderUrl;
		this.dohDefaultProviderUrl = dohDefaultProviderUrl;
		this.dohExceptionsList = dohExceptionsList;
	}

	@Override public boolean equals(Object o) {
		if (o == null || !o.getClass().equals(DohSettings.class)) { return false; }
		if (this == o) { return true; }
		DohSettings other = (DohSettings)o;

			return
				GlUtil.deepEquals(this.dohSettingsMode, other.dohSettingsMode) && 
				GlUtil.deepEquals(this.dohProviderUrl, other.dohProviderUrl) && 
				GlUtil.deepEquals(this.dohDefaultProviderUrl, other.dohDefaultProviderUrl) && 
				GlUtil.deepEquals(this.dohExceptionsList, other.dohExceptionsList);
	}
	@Override public int hashCode() {
		int result = DohSettings.class.hashCode();
		result = 31 * result + GlUtil.deepHash(this.dohSettingsMode);
		result = 31 * result + GlUtil.deepHash(this.dohProviderUrl);
		result = 31 * result + GlUtil.deepHash(this.dohDefaultProviderUrl);
		result = 31 * result + GlUtil.deepHash(this.dohExceptionsList);
		return result;
	}

	public List<Object> toList() {
		return CollectionsKt.listOf(new Object[] { dohSettingsMode, dohProviderUrl, dohDefaultProviderUrl, dohExceptionsList });
	}

	@Override public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DohSettings(");
		builder.append("dohSettingsMode=");
		builder.append(dohSettingsMode);
		builder.append(", ");
		builder.append("dohProviderUrl=");
		builder.append(dohProviderUrl);
		builder.append(", ");
		builder.append("dohDefaultProviderUrl=");
		builder.append(dohDefaultProviderUrl);
		builder.append(", ");
		builder.append("dohExceptionsList=");
		// Appends the list's own toString, so the exact text depends on the list implementation
		// that was passed in.
		builder.append(dohExceptionsList);
		builder.append(")");
		return builder.toString();
	}

	/**
	 * Index 3 goes through a raw List cast, so its element types are not checked here. A
	 * non-String element surfaces only when it is read as a String.
	 */
	public static DohSettings fromList(List list) {
		return new DohSettings(
			(DohSettingsMode) list.get(0),
			(String) list.get(1),
			(String) list.get(2),
			(List) list.get(3));
	}
}
