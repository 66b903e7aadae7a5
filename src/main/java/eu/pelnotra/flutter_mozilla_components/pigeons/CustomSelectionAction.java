/*
 * Immutable trio of two strings and a SelectionPattern, with value equality, hashing, a readable
 * string and a three-entry list form. The list indexes follow constructor order, and fromList
 * reads them back in that order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class CustomSelectionAction {
	public final String id;
	public final String title;
	/**
	 * Stored as the SelectionPattern object itself, and toList puts that object at index 2
	 * unchanged.
	 */
	public final SelectionPattern pattern;

	public CustomSelectionAction(String id, String title, SelectionPattern pattern) {
		this.id = id;
		this.title = title;
		this.pattern = pattern;
	}

	@Override public boolean equals(Object o) {
		if (o == null || !o.getClass().equals(CustomSelectionAction.class)) { return false; }
		if (this == o) { return true; }
		CustomSelectionAction other = (CustomSelectionAction)o;

			return
				GlUtil.deepEquals(this.id, other.id) && 
				GlUtil.deepEquals(this.title, other.title) && 
				GlUtil.deepEquals(this.pattern, other.pattern);
	}
	/**
	 * For seed s and field hashes a, b, c, the result is 29791*s + 961*a + 31*b + c, wrapping on
	 * int overflow. Swapping id and title therefore generally changes the hash.
	 */
	@Override public int hashCode() {
		int result = CustomSelectionAction.class.hashCode();
		result = 31 * result + GlUtil.deepHash(this.id);
		result = 31 * result + GlUtil.deepHash(this.title);
		result = 31 * result + GlUtil.deepHash(this.pattern);
		return result;
	}

	@Override public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CustomSelectionAction(");
		builder.append("id=");
		builder.append(id);
		builder.append(", ");
		builder.append("title=");
		builder.append(title);
		builder.append(", ");
		builder.append("pattern=");
		builder.append(pattern);
		builder.append(")");
		return builder.toString();
	}

	public List toList() {
		return CollectionsKt.listOf(new Object[] {id, title, pattern});
	}

	/**
	 * Casts indexes 0 to 2. All three parameters are references, so null entries are accepted and
	 * become null fields.
	 */
	public static CustomSelectionAction fromList(List list) {
		return new CustomSelectionAction(
			(String) list.get(0),
			(String) list.get(1),
			(SelectionPattern) list.get(2));
	}
}
