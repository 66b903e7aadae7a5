/*
 * Describes one node of a bookmark tree for import: its type, label, URL, two timestamps and its
 * child nodes, with no guid, parent or position. Equality, hashing, toString and toList all take
 * the fields in the same order, and fromList reads them back from indices 0 to 5.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class BookmarkImportNode {
  public final BookmarkNodeType type;
  /** Folder title or bookmark label. */
  public final String title;
  /** Bookmark URL. */
  public final String url;
  /**
   * Stored as a primitive long, so it can never be null; fromList unboxes index 3 into it.
   */
  public final long dateAdded;
  public final long lastModified;
  /** Child nodes. */
  public final List<BookmarkImportNode> children;

  public BookmarkImportNode(
      BookmarkNodeType type,
      String title,
      String url,
      long dateAdded,
      long lastModified,
      List<BookmarkImportNode> children) {
    this.type = type;
    this.title = title;
    this.url = url;
    this.dateAdded = dateAdded;
    this.lastModified = lastModified;
    this.children = children;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o.getClass().equals(BookmarkImportNode.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    BookmarkImportNode that = (BookmarkImportNode) o;
    return GlUtil.deepEquals(type, that.type)
    && GlUtil.deepEquals(title, that.title)
    && GlUtil.deepEquals(url, that.url)
    && GlUtil.deepEquals(dateAdded, that.dateAdded)
    && GlUtil.deepEquals(lastModified, that.lastModified)
    && GlUtil.deepEquals(children, that.children);
  }

  @Override
  public int hashCode() {
    int h = BookmarkImportNode.class.hashCode() * 31;
    // The type is folded inline rather than through hashStep. For example, with h = 31 and
    // deepHash(type) = 2, h becomes (2 + 31) * 31 = 1023.
    h = (GlUtil.deepHash(type) + h) * 31;
    h = TableInfo$$ExternalSyntheticOutline0.hashStep(h, 31, title);
    h = TableInfo$$ExternalSyntheticOutline0.hashStep(h, 31, url);
    // The long fields use a hashStep overload that takes the value first and the running hash
    // second.
    h = RenderMode$EnumUnboxingLocalUtility.hashStep(dateAdded, h, 31);
    h = RenderMode$EnumUnboxingLocalUtility.hashStep(lastModified, h, 31);
    return GlUtil.deepHash(children) + h;
  }

  public List toList() {
    return CollectionsKt.listOf(
        new Object[] {
          type
          , title
          , url
          , dateAdded
          , lastModified
          , children
        });
  }

  @Override
  public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("BookmarkImportNode(");
    b.append("type=");
    // Null fields print as the word null. children is appended through the list's own toString, so
    // the whole subtree ends up in one string.
    b.append(type);
    b.append(", ");
    b.append("title=");
    b.append(title);
    b.append(", ");
    b.append("url=");
    b.append(url);
    b.append(", ");
    b.append("dateAdded=");
    b.append(dateAdded);
    b.append(", ");
    b.append("lastModified=");
    b.append(lastModified);
    b.append(", ");
    b.append("children=");
    b.append(children);
    b.append(")");
    return b.toString();
  }

  /**
   * Index 0 must already hold a BookmarkNodeType instance, not its raw int. The children element
   * is cast to a raw List without converting its entries, so they remain whatever objects the
   * incoming list holds.
   */
  public static BookmarkImportNode fromList(List list) {
    return new BookmarkImportNode(
      (BookmarkNodeType) list.get(0),
      (String) list.get(1),
      (String) list.get(2),
      (Long) list.get(3),
      (Long) list.get(4),
      (List) list.get(5));
  }
}
