/*
 * An immutable key and value pair that is sent over the channel as a two-element list, with value
 * equality and hashing.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment$5$$ExternalSyntheticOutline0;
import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class GeckoHeader {
    public final @NonNull String key;
    public final @NonNull String value;

    public GeckoHeader(@NonNull String key, @NonNull String value) {
        this.key = key;
        this.value = value;
    }

    @NonNull
    public final List toList() {
        // Order matters: the key comes first and the value second.
        return CollectionsKt.listOf(new String[]{key, value});
    }

    @Override
    public final boolean equals(Object o) {
        // Only an object of exactly this class can be equal, and null is rejected before any cast.
        if (o == null || !o.getClass().equals(getClass())) {
            return false;
        }
        if (this == o) {
            return true;
        }
        GeckoHeader that = (GeckoHeader) o;
        return GlUtil.deepEquals(key, that.key) && GlUtil.deepEquals(value, that.value);
    }

    @Override
    public final int hashCode() {
        // The class hash is mixed with the key and value hashes, so equal headers always hash
        // alike.
        int keyHash = TableInfo$$ExternalSyntheticOutline0.hashStep(GeckoHeader.class.hashCode() * 31, 31, key);
        return GlUtil.deepHash(value) + keyHash;
    }

    @Override
    public final String toString() {
        return Fragment$5$$ExternalSyntheticOutline0.concat("GeckoHeader(key=", key, ", value=", value, ")");
    }

    public static GeckoHeader fromList(List list) {
        return new GeckoHeader(
            (String) list.get(0),
            (String) list.get(1));
    }
}
