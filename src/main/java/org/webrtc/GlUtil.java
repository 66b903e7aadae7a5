/*
 * Compares and hashes values by content instead of by identity. Both methods branch on the same
 * kinds in the same order: null, byte, int, long and double arrays, object arrays, lists and maps.
 * Object arrays are wrapped as lists and handled by the list branch. Lists and maps recurse into
 * their elements, so nested arrays are also compared and hashed by content. Any other value falls
 * back to its own equals or hashCode.
 */
package org.webrtc;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Structural equality and hashing for channel data: arrays, lists and maps compare by content. */
public final class GlUtil {
    /**
     * Only static helpers, so the class is never instantiated.
     */
    private GlUtil() {
    }

    /**
     * Both sides must be the same kind of array, or both lists, or both maps; otherwise the final
     * equals decides. An int[] and a long[] holding the same numbers are therefore unequal,
     * because array equals is identity.
     */
    public static boolean deepEquals(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        if (a instanceof int[] && b instanceof int[]) {
            return Arrays.equals((int[]) a, (int[]) b);
        }
        if (a instanceof long[] && b instanceof long[]) {
            return Arrays.equals((long[]) a, (long[]) b);
        }
        if (a instanceof double[] && b instanceof double[]) {
            // Arrays.equals on doubles compares bit patterns, so NaN matches NaN but 0.0 and -0.0
            // differ.
            return Arrays.equals((double[]) a, (double[]) b);
        }
        if (a instanceof Object[] && b instanceof Object[]) {
            // An Object[] compared with a List reaches neither this branch nor the list branch, so
            // it ends at equals and is unequal.
            return deepEquals(Arrays.asList((Object[]) a), Arrays.asList((Object[]) b));
        }
        if (a instanceof List && b instanceof List) {
            List<?> x = (List<?>) a;
            List<?> y = (List<?>) b;
            // Checking sizes first means the iterator over y cannot run out while x still has
            // items.
            if (x.size() != y.size()) {
                return false;
            }
            Iterator<?> i = y.iterator();
            for (Object item : x) {
                if (!deepEquals(item, i.next())) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof Map && b instanceof Map) {
            Map<?, ?> x = (Map<?, ?>) a;
            Map<?, ?> y = (Map<?, ?>) b;
            if (x.size() != y.size()) {
                return false;
            }
            for (Map.Entry<?, ?> entry : x.entrySet()) {
                // containsKey is needed because get returns null both for a missing key and for a
                // key mapped to null. Keys are found by the map's own lookup, not by deepEquals.
                if (!y.containsKey(entry.getKey()) || !deepEquals(entry.getValue(), y.get(entry.getKey()))) {
                    return false;
                }
            }
            return true;
        }
        return a.equals(b);
    }

    /** A hash that agrees with {@link #deepEquals}; null hashes to 0. */
    public static int deepHash(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof byte[]) {
            return Arrays.hashCode((byte[]) value);
        }
        if (value instanceof int[]) {
            return Arrays.hashCode((int[]) value);
        }
        if (value instanceof long[]) {
            return Arrays.hashCode((long[]) value);
        }
        if (value instanceof double[]) {
            return Arrays.hashCode((double[]) value);
        }
        if (value instanceof Object[]) {
            return deepHash(Arrays.asList((Object[]) value));
        }
        if (value instanceof List) {
            int hash = 1;
            for (Object item : (List<?>) value) {
                // This is the List.hashCode scheme with deepHash per element. For the Integers [1,
                // 2]: (1*31 + 1)*31 + 2 = 994.
                hash = hash * 31 + deepHash(item);
            }
            return hash;
        }
        if (value instanceof Map) {
            int hash = 0;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Summing the entries makes the result independent of map iteration order. Each
                // entry's key and value hashes are combined with XOR.
                hash += deepHash(entry.getKey()) ^ deepHash(entry.getValue());
            }
            return hash;
        }
        return value.hashCode();
    }
}
