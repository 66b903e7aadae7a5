/*
 * Immutable cookie record of thirteen fields: six strings, a boxed Long, four booleans, a
 * CookiePartitionKey and a CookieSameSiteStatus. It provides value equality, hashing, a readable
 * string and a positional list form. toList places the fields at indexes 0 to 12 in constructor
 * order and fromList reads the same indexes back, so both must change together. The partition key
 * is kept as a nested object rather than flattened into the list.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class Cookie {
	public final String domain;
	/**
	 * Boxed Long, so unlike the four boolean fields it can hold null, and fromList passes it
	 * through as-is.
	 */
	public final Long expirationDate;
	public final String firstPartyDomain;
	public final boolean hostOnly;
	public final boolean httpOnly;
	public final String name;
	/**
	 * toList places this object itself at index 6, not its own list form.
	 */
	public final CookiePartitionKey partitionKey;
	public final String path;
	public final boolean secure;
	public final boolean session;
	public final CookieSameSiteStatus sameSite;
	public final String storeId;
	public final String value;

	public Cookie(String domain, Long expirationDate, String firstPartyDomain, boolean hostOnly, boolean httpOnly, String name, CookiePartitionKey partitionKey, String path, boolean secure, boolean session, CookieSameSiteStatus sameSite, String storeId, String value) {
		this.domain = domain;
		this.expirationDate = expirationDate;
		this.firstPartyDomain = firstPartyDomain;
		this.hostOnly = hostOnly;
		this.httpOnly = httpOnly;
		this.name = name;
		this.partitionKey = partitionKey;
		this.path = path;
		this.secure = secure;
		this.session = session;
		this.sameSite = sameSite;
		this.storeId = storeId;
		this.value = value;
	}

	@Override public boolean equals(Object o) {
		if (o == null || !o.getClass().equals(Cookie.class)) { return false; }
		if (this == o) { return true; }
		Cookie other = (Cookie)o;
		// Thirteen comparisons joined with &&, so evaluation stops at the first differing field.
		// The order of the comparisons affects only how many run, not the result.
		return
				GlUtil.deepEquals(this.domain, other.domain) && 
				GlUtil.deepEquals(this.expirationDate, other.expirationDate) && 
				GlUtil.deepEquals(this.firstPartyDomain, other.firstPartyDomain) && 
				GlUtil.deepEquals(this.hostOnly, other.hostOnly) && 
				GlUtil.deepEquals(this.httpOnly, other.httpOnly) && 
				GlUtil.deepEquals(this.name, other.name) && 
				GlUtil.deepEquals(this.partitionKey, other.partitionKey) && 
				GlUtil.deepEquals(this.path, other.path) && 
				GlUtil.deepEquals(this.secure, other.secure) && 
				GlUtil.deepEquals(this.session, other.session) && 
				GlUtil.deepEquals(this.sameSite, other.sameSite) && 
				GlUtil.deepEquals(this.storeId, other.storeId) && 
				GlUtil.deepEquals(this.value, other.value);
	}
	/**
	 * With thirteen fields folded as 31 * result + h, the seed ends up multiplied by 31^13, far
	 * beyond int range. The arithmetic therefore wraps silently, which Java defines and does not
	 * signal.
	 */
	@Override public int hashCode() {
		int result = Cookie.class.hashCode();
		result = 31 * result + GlUtil.deepHash(this.domain);
		result = 31 * result + GlUtil.deepHash(this.expirationDate);
		result = 31 * result + GlUtil.deepHash(this.firstPartyDomain);
		result = 31 * result + GlUtil.deepHash(this.hostOnly);
		result = 31 * result + GlUtil.deepHash(this.httpOnly);
		result = 31 * result + GlUtil.deepHash(this.name);
		result = 31 * result + GlUtil.deepHash(this.partitionKey);
		result = 31 * result + GlUtil.deepHash(this.path);
		result = 31 * result + GlUtil.deepHash(this.secure);
		result = 31 * result + GlUtil.deepHash(this.session);
		result = 31 * result + GlUtil.deepHash(this.sameSite);
		result = 31 * result + GlUtil.deepHash(this.storeId);
		result = 31 * result + GlUtil.deepHash(this.value);
		return result;
	}
	/**
	 * Null fields print as the text null, and value is included in the output like every other
	 * field.
	 */
	@Override public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Cookie(");
		builder.append("domain=");
		builder.append(domain);
		builder.append(", ");
		builder.append("expirationDate=");
		builder.append(expirationDate);
		builder.append(", ");
		builder.append("firstPartyDomain=");
		builder.append(firstPartyDomain);
		builder.append(", ");
		builder.append("hostOnly=");
		builder.append(hostOnly);
		builder.append(", ");
		builder.append("httpOnly=");
		builder.append(httpOnly);
		builder.append(", ");
		builder.append("name=");
		builder.append(name);
		builder.append(", ");
		builder.append("partitionKey=");
		builder.append(partitionKey);
		builder.append(", ");
		builder.append("path=");
		builder.append(path);
		builder.append(", ");
		builder.append("secure=");
		builder.append(secure);
		builder.append(", ");
		builder.append("session=");
		builder.append(session);
		builder.append(", ");
		builder.append("sameSite=");
		builder.append(sameSite);
		builder.append(", ");
		builder.append("storeId=");
		builder.append(storeId);
		builder.append(", ");
		builder.append("value=");
		builder.append(value);
		builder.append(")");
		return builder.toString();
	}

	/**
	 * Returns a raw List. Indexes 6 and 10 hold the partitionKey and sameSite objects themselves.
	 */
	public List toList() {
		return CollectionsKt.listOf(new Object[] {domain, expirationDate, firstPartyDomain, hostOnly, httpOnly, name, partitionKey, path, secure, session, sameSite, storeId, value});
	}

	/**
	 * Indexes 3, 4, 8 and 9 are unboxed into boolean parameters, so a null there throws
	 * NullPointerException. Index 1 stays a Long and may be null; a list with null at index 1
	 * yields a cookie whose expirationDate is null.
	 */
	public static Cookie fromList(List list) {
		return new Cookie(
			(String) list.get(0),
			(Long) list.get(1),
			(String) list.get(2),
			(Boolean) list.get(3),
			(Boolean) list.get(4),
			(String) list.get(5),
			(CookiePartitionKey) list.get(6),
			(String) list.get(7),
			(Boolean) list.get(8),
			(Boolean) list.get(9),
			(CookieSameSiteStatus) list.get(10),
			(String) list.get(11),
			(String) list.get(12));
	}
}
