/*
 * Immutable record of four strings and two flags, with value equality, hashing, a readable string
 * and a conversion to and from a positional list. toList writes the fields in constructor order
 * and fromList reads them back from the same indexes, so a list made by one is accepted by the
 * other. Changing the field order in one of them needs the same change in the other.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class ContainerSiteAssignment {
	public final String requestId;
	public final String tabId;
	public final String originUrl;
	public final String url;
	public final boolean blocked;
	public final boolean strict;

	public ContainerSiteAssignment(String requestId, String tabId, String originUrl, String url, boolean blocked, boolean strict) {
		this.requestId = requestId;
		this.tabId = tabId;
		this.originUrl = originUrl;
		this.url = url;
		this.blocked = blocked;
		this.strict = strict;
	}

	/**
	 * Rejects null and any other exact class before the identity check. The field comparisons are
	 * joined with &&, so the first mismatching field ends the check.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !o.getClass().equals(ContainerSiteAssignment.class)) { return false; }
		if (this == o) { return true; }
		ContainerSiteAssignment other = (ContainerSiteAssignment)o;

			return
				GlUtil.deepEquals(this.requestId, other.requestId) && 
				GlUtil.deepEquals(this.tabId, other.tabId) && 
				GlUtil.deepEquals(this.originUrl, other.originUrl) && 
				GlUtil.deepEquals(this.url, other.url) && 
				GlUtil.deepEquals(this.blocked, other.blocked) && 
				GlUtil.deepEquals(this.strict, other.strict);
	}
	/**
	 * Seeds with the class's hash, which is an identity hash and so not guaranteed stable across
	 * runs. It then folds in each field as 31 * result + fieldHash in declaration order, and int
	 * overflow wraps.
	 */
	@Override public int hashCode() {
		int result = ContainerSiteAssignment.class.hashCode();
		result = 31 * result + GlUtil.deepHash(this.requestId);
		result = 31 * result + GlUtil.deepHash(this.tabId);
		result = 31 * result + GlUtil.deepHash(this.originUrl);
		result = 31 * result + GlUtil.deepHash(this.url);
		result = 31 * result + GlUtil.deepHash(this.blocked);
		result = 31 * result + GlUtil.deepHash(this.strict);
		return result;
	}

	public List<Object> toList() {
		return CollectionsKt.listOf(new Object[] { requestId, tabId, originUrl, url, blocked, strict });
	}

	@Override public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ContainerSiteAssignment(");
		builder.append("requestId=");
		builder.append(requestId);
		builder.append(", ");
		builder.append("tabId=");
		builder.append(tabId);
		builder.append(", ");
		builder.append("originUrl=");
		builder.append(originUrl);
		builder.append(", ");
		builder.append("url=");
		builder.append(url);
		builder.append(", ");
		builder.append("blocked=");
		builder.append(blocked);
		builder.append(", ");
		builder.append("strict=");
		builder.append(strict);
		builder.append(")");
		return builder.toString();
	}

	/**
	 * Indexes 4 and 5 are cast to Boolean and unboxed into boolean parameters, so a null there
	 * throws NullPointerException. A list shorter than six entries fails at get.
	 */
	public static ContainerSiteAssignment fromList(List list) {
		return new ContainerSiteAssignment(
			(String) list.get(0),
			(String) list.get(1),
			(String) list.get(2),
			(String) list.get(3),
			(Boolean) list.get(4),
			(Boolean) list.get(5));
	}
}
