/*
 * Immutable holder of four settings values: a QueryParameterStripping, two strings and a
 * BounceTrackingProtectionMode. It provides value equality, hashing, a readable string and a
 * positional list form. toList emits the fields in constructor order and fromList rebuilds an
 * instance from the same indexes, so the two must stay in step. equals and hashCode cover the same
 * four fields.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class ContentBlocking {
	public final QueryParameterStripping queryParameterStripping;
	/**
	 * Held as one String, not a list, and nothing here splits or parses it.
	 */
	public final String queryParameterStrippingAllowList;
	public final String queryParameterStrippingStripList;
	public final BounceTrackingProtectionMode bounceTrackingProtectionMode;

	public ContentBlocking(QueryParameterStripping queryParameterStripping, String queryParameterStrippingAllowList, String queryParameterStrippingStripList, BounceTrackingProtectionMode bounceTrackingProtectionMode) {
		this.queryParameterStripping = queryParameterStripping;
		this.queryParameterStrippingAllowList = queryParameterStrippingAllowList;
		this.queryParameterStrippingStripList = queryParameterStrippingStripList;
		this.bounceTrackingProtectionMode = bounceTrackingProtectionMode;
	}

	@Override public boolean equals(Object o) {
		if (o == null || !o.getClass().equals(ContentBlocking.class)) { return false; }
		if (this == o) { return true; }
		ContentBlocking other = (ContentBlocking)o;

			// Fields are compared in declaration order. For example, two instances that differ
			// only in bounceTrackingProtectionMode pass the first three comparisons and fail on
			// the last.
			return
				GlUtil.deepEquals(this.queryParameterStripping, other.queryParameterStripping) && 
				GlUtil.deepEquals(this.queryParameterStrippingAllowList, other.queryParameterStrippingAllowList) && 
				GlUtil.deepEquals(this.queryParameterStrippingStripList, other.queryParameterStrippingStripList) && 
				GlUtil.deepEquals(this.bounceTrackingProtectionMode, other.bounceTrackingProtectionMode);
	}
	/**
	 * For seed s and field hashes a, b, c, d, the result is 31^4*s + 31^3*a + 31^2*b + 31*c + d in
	 * wrapping int arithmetic. Because of this weighting, swapping the two string values generally
	 * changes the hash.
	 */
	@Override public int hashCode() {
		int result = ContentBlocking.class.hashCode();
		result = 31 * result + GlUtil.deepHash(this.queryParameterStripping);
		result = 31 * result + GlUtil.deepHash(this.queryParameterStrippingAllowList);
		result = 31 * result + GlUtil.deepHash(this.queryParameterStrippingStripList);
		result = 31 * result + GlUtil.deepHash(this.bounceTrackingProtectionMode);
		return result;
	}

	public List<Object> toList() {
		return CollectionsKt.listOf(new Object[] { queryParameterStripping, queryParameterStrippingAllowList, queryParameterStrippingStripList, bounceTrackingProtectionMode });
	}

	@Override public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ContentBlocking(");
		builder.append("queryParameterStripping=");
		builder.append(queryParameterStripping);
		builder.append(", ");
		builder.append("queryParameterStrippingAllowList=");
		builder.append(queryParameterStrippingAllowList);
		builder.append(", ");
		builder.append("queryParameterStrippingStripList=");
		builder.append(queryParameterStrippingStripList);
		builder.append(", ");
		builder.append("bounceTrackingProtectionMode=");
		builder.append(bounceTrackingProtectionMode);
		builder.append(")");
		return builder.toString();
	}

	/**
	 * Casts each entry to its constructor parameter type, so an entry of another type throws
	 * ClassCastException. Null entries pass through because every parameter is a reference type.
	 */
	public static ContentBlocking fromList(List list) {
		return new ContentBlocking(
			(QueryParameterStripping) list.get(0),
			(String) list.get(1),
			(String) list.get(2),
			(BounceTrackingProtectionMode) list.get(3));
	}
}
