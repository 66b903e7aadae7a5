/*
 * Holds one Tor setup in five fields, none checked for null: transport, bridge lines, entry and
 * exit node country strings, and a strict-nodes flag. It converts to and from a positional
 * five-element list, and toList and fromList must agree on that order. Equality, hashing and the
 * string form are all computed from the same five fields.
 */
package eu.pelnotra.flutter_tor.generated;

import androidx.fragment.app.Fragment$5$$ExternalSyntheticOutline0;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class TorConfiguration {
    public final List bridgeLines;
    public final String entryNodeCountries;
    public final String exitNodeCountries;
    public final Boolean strictNodes;
    public final TransportType transport;

    public TorConfiguration(TransportType transport, List bridgeLines, String entryNodeCountries, String exitNodeCountries, Boolean strictNodes) {
        this.transport = transport;
        this.bridgeLines = bridgeLines;
        this.entryNodeCountries = entryNodeCountries;
        this.exitNodeCountries = exitNodeCountries;
        this.strictNodes = strictNodes;
    }

    /**
     * The element order here is the order fromList reads back; changing one without the other
     * swaps fields.
     */
    public List toList() {
        return CollectionsKt.listOf(new Object[] {transport, bridgeLines, entryNodeCountries, exitNodeCountries, strictNodes});
    }

    /**
     * Reads elements 0 to 4 by position and casts each one. A list shorter than five throws
     * IndexOutOfBoundsException, a wrongly typed element throws ClassCastException, and extra
     * elements are ignored.
     */
    public static TorConfiguration fromList(List list) {
        return new TorConfiguration((TransportType) list.get(0), (List) list.get(1), (String) list.get(2), (String) list.get(3), (Boolean) list.get(4));
    }

    @Override
    public final boolean equals(Object obj) {
        // Only an object of exactly this class can be equal; the identity check below then skips
        // the field comparison.
        if (obj == null || !obj.getClass().equals(TorConfiguration.class)) {
            return false;
        }
        if (this != obj) {
            TorConfiguration torConfiguration = (TorConfiguration) obj;
            if (!GlUtil.deepEquals(this.transport, torConfiguration.transport) || !GlUtil.deepEquals(this.bridgeLines, torConfiguration.bridgeLines) || !GlUtil.deepEquals(this.entryNodeCountries, torConfiguration.entryNodeCountries) || !GlUtil.deepEquals(this.exitNodeCountries, torConfiguration.exitNodeCountries) || !GlUtil.deepEquals(this.strictNodes, torConfiguration.strictNodes)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the class hash and folds in each field with a multiply by 31, in the order
        // transport, bridgeLines, entry, exit, strictNodes.
        return GlUtil.deepHash(this.strictNodes) + ((GlUtil.deepHash(this.exitNodeCountries) + ((GlUtil.deepHash(this.entryNodeCountries) + ((GlUtil.deepHash(this.bridgeLines) + ((GlUtil.deepHash(this.transport) + (TorConfiguration.class.hashCode() * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TorConfiguration(transport=");
        sb.append(this.transport);
        sb.append(", bridgeLines=");
        sb.append(this.bridgeLines);
        sb.append(", entryNodeCountries=");
        // Appends the entry value, the exit label, the exit value and the strict label, in that
        // order.
        Fragment$5$$ExternalSyntheticOutline0.appendAll(sb, this.entryNodeCountries, ", exitNodeCountries=", this.exitNodeCountries, ", strictNodes=");
        sb.append(this.strictNodes);
        sb.append(")");
        return sb.toString();
    }
}
