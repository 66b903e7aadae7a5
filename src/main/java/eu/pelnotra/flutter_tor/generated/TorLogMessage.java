/*
 * Holds one Tor log entry and converts it to and from the positional list used on the channel,
 * with severity, message and timestamp at indices 0 to 2. Equality and hashing both cover all
 * three fields through GlUtil's deep helpers, so they stay consistent with each other.
 */
package eu.pelnotra.flutter_tor.generated;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

/** Generated class from Pigeon that represents data sent in messages. */
public final class TorLogMessage {
  /** The log severity. */
  public final String severity;

  /** The log message. */
  public final String message;

  /** Timestamp of the log entry. */
  public final long timestamp;

  public TorLogMessage(String severity, String message, long timestamp) {
    this.severity = severity;
    this.message = message;
    this.timestamp = timestamp;
  }

  public List toList() {
    // The timestamp is boxed to a Long, so fromList can read it back with its cast.
    return CollectionsKt.listOf(new Object[] {severity, message, timestamp});
  }

  public static TorLogMessage fromList(List list) {
    // The list needs at least three elements. A null or non-Long at index 2 throws, because the
    // value is unboxed into a long.
    return new TorLogMessage((String) list.get(0), (String) list.get(1), (Long) list.get(2));
  }

  @Override
  public final boolean equals(Object o) {
    if (o == null || !o.getClass().equals(TorLogMessage.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    TorLogMessage other = (TorLogMessage)o;
    return GlUtil.deepEquals(this.severity, other.severity) && GlUtil.deepEquals(this.message, other.message) && GlUtil.deepEquals(this.timestamp, other.timestamp);
  }

  @Override
  public final int hashCode() {
    // Starts from the class's hash and folds in each field with multiplier 31, in the same order
    // as equals compares them.
    int result = TorLogMessage.class.hashCode();
    result = 31 * result + GlUtil.deepHash(this.severity);
    result = 31 * result + GlUtil.deepHash(this.message);
    result = 31 * result + GlUtil.deepHash(this.timestamp);
    return result;
  }

  @Override
  public final String toString() {
      return "TorLogMessage(severity=" + severity + ", message=" + message + ", timestamp=" + timestamp + ")";
  }
}
