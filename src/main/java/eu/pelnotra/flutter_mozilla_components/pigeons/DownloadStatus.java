/*
 * Lists six download states, each carrying a raw int from 0 to 5 that matches its declaration
 * order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum DownloadStatus {
  INITIATED(0),

  DOWNLOADING(1),

  PAUSED(2),

  CANCELLED(3),

  FAILED(4),

  COMPLETED(5);

  public static final EnumCompanion Companion = new EnumCompanion(11);
  public final int raw;
  DownloadStatus(int raw) {
    this.raw = raw;
  }
}
