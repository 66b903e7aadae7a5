package eu.pelnotra.flutter_mozilla_components.pigeons;

/** Which action of a web extension: its browser action or its page action. */
public enum WebExtensionActionType {
  BROWSER(0),
  PAGE(1);

  public final int raw;

  WebExtensionActionType(int raw) {
    this.raw = raw;
  }
}
