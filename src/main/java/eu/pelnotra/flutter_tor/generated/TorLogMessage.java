package eu.pelnotra.flutter_tor.generated;

import kotlin.text.CharsKt;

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

  @Override
  public final boolean equals(Object o) {
    // Requires the exact class and rejects null before the identity shortcut.
    if (o == null || !o.getClass().equals(TorLogMessage.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    TorLogMessage other = (TorLogMessage)o;
    // All three fields must match; the timestamp is boxed before the deep comparison.
    return CharsKt.deepEquals(this.severity, other.severity) && CharsKt.deepEquals(this.message, other.message) && CharsKt.deepEquals(this.timestamp, other.timestamp);
  }

  @Override
  public final int hashCode() {
    // Seeding with the class hash keeps this type's hashes apart from those of other types with
    // the same field values.
    int result = TorLogMessage.class.hashCode();
    // Fields are folded with multiplier 31 in the same order that equals compares them.
    result = 31 * result + CharsKt.deepHash(this.severity);
    result = 31 * result + CharsKt.deepHash(this.message);
    result = 31 * result + CharsKt.deepHash(this.timestamp);
    return result;
  }

  @Override
  public final String toString() {
      // The output includes the full message text.
      return "TorLogMessage(severity=" + severity + ", message=" + message + ", timestamp=" + timestamp + ")";
  }
}
