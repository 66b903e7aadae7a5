package eu.pelnotra.flutter_mozilla_components.pigeons;

/** Lowest priority of the native log entries that reach Dart. */
public enum LogLevel {
  DEBUG(0),
  INFO(1),
  WARN(2),
  ERROR(3);

  public final int raw;

  LogLevel(int raw) {
    this.raw = raw;
  }
}
