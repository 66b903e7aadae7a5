/*
 * Holds a snapshot of Tor's state: whether Tor is running, the optional SOCKS port, bootstrap
 * progress, the circuit and the exit country. It converts to and from a five-element positional
 * list in that order for the channel. Equality and hashing cover all five fields through GlUtil's
 * deep helpers.
 */
package eu.pelnotra.flutter_tor.generated;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

/** Generated class from Pigeon that represents data sent in messages. */
public final class TorStatus {
  /** Whether Tor is currently running. */
  public final boolean isRunning;

  /** The SOCKS port, may be null. */
  public final Long socksPort;

  /** Tor bootstrap progress. */
  public final long bootstrapProgress;

  /** Current circuit information. */
  public final String currentCircuit;

  /** Exit node country. */
  public final String exitNodeCountry;

  public TorStatus(boolean isRunning, Long socksPort, long bootstrapProgress, String currentCircuit, String exitNodeCountry) {
    this.isRunning = isRunning;
    // Kept boxed because it may be null, for example while no port is assigned.
    this.socksPort = socksPort;
    this.bootstrapProgress = bootstrapProgress;
    this.currentCircuit = currentCircuit;
    this.exitNodeCountry = exitNodeCountry;
  }

  public List toList() {
    // The positions here must match the indices read in fromList. Reordering either side would
    // swap fields on decode.
    return CollectionsKt.listOf(new Object[] {isRunning, socksPort, bootstrapProgress, currentCircuit, exitNodeCountry});
  }

  public static TorStatus fromList(List list) {
    // Index 0 and index 2 are unboxed into primitives, so a null there throws. The port at index 1
    // and the strings at indices 3 and 4 may be null.
    return new TorStatus((Boolean) list.get(0), (Long) list.get(1), (Long) list.get(2), (String) list.get(3), (String) list.get(4));
  }

  @Override
  public final boolean equals(Object o) {
    if (o == null || !o.getClass().equals(TorStatus.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    TorStatus other = (TorStatus)o;
    // Primitive fields are boxed before comparison. The nullable port compares equal when both
    // ports are null.
    return GlUtil.deepEquals(this.isRunning, other.isRunning) && GlUtil.deepEquals(this.socksPort, other.socksPort) && GlUtil.deepEquals(this.bootstrapProgress, other.bootstrapProgress) && GlUtil.deepEquals(this.currentCircuit, other.currentCircuit) && GlUtil.deepEquals(this.exitNodeCountry, other.exitNodeCountry);
  }

  @Override
  public final int hashCode() {
    // Folds the five fields in list order with multiplier 31, starting from the class hash.
    int result = TorStatus.class.hashCode();
    result = 31 * result + GlUtil.deepHash(this.isRunning);
    result = 31 * result + GlUtil.deepHash(this.socksPort);
    result = 31 * result + GlUtil.deepHash(this.bootstrapProgress);
    result = 31 * result + GlUtil.deepHash(this.currentCircuit);
    result = 31 * result + GlUtil.deepHash(this.exitNodeCountry);
    return result;
  }

  @Override
  public final String toString() {
      return "TorStatus(isRunning=" + isRunning + ", socksPort=" + socksPort + ", bootstrapProgress=" + bootstrapProgress + ", currentCircuit=" + currentCircuit + ", exitNodeCountry=" + exitNodeCountry + ")";
  }
}
