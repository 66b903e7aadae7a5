/*
 * Lists the three bookmark node kinds, each carrying a raw code equal to its ordinal.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

/** Bookmark node type. */
public enum BookmarkNodeType {
  ITEM(0),
  FOLDER(1),
  SEPARATOR(2);

  public static final EnumCompanion Companion = new EnumCompanion(
    8
  );

  public final int raw;

  BookmarkNodeType(int raw) {
    this.raw = raw;
  }
}
