/*
 * Immutable single-string key with value equality, hashing, a readable string and a one-element
 * list form that fromList reads back from index 0.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class CookiePartitionKey {
	public final String topLevelSite;

	public CookiePartitionKey(String topLevelSite) {
		this.topLevelSite = topLevelSite;
	}

	@Override public boolean equals(Object o) {
		if (o == null || !o.getClass().equals(CookiePartitionKey.class)) { return false; }
		if (this == o) { return true; }
		CookiePartitionKey other = (CookiePartitionKey)o;

			return
				GlUtil.deepEquals(this.topLevelSite, other.topLevelSite);
	}
	/**
	 * Only one field is folded in: the result is 31 times the class hash plus the field hash, and
	 * overflow wraps.
	 */
	@Override public int hashCode() {
		int result = CookiePartitionKey.class.hashCode();
		result = 31 * result + GlUtil.deepHash(this.topLevelSite);
		return result;
	}

	@Override public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CookiePartitionKey(");
		builder.append("topLevelSite=");
		builder.append(topLevelSite);
		builder.append(")");
		return builder.toString();
	}

	public List toList() {
		return CollectionsKt.listOf(new Object[] {topLevelSite});
	}

	/**
	 * Only index 0 is read, so extra entries are ignored and an empty list fails at get.
	 */
	public static CookiePartitionKey fromList(List list) {
		return new CookiePartitionKey(
			(String) list.get(0));
	}
}
