/*
 * Represents a stored bookmark tree node, identified by guid and placed under parentGuid at an
 * optional position, with children holding the nested nodes. Every member handles the nine fields
 * in constructor order: equals compares them with short-circuit &&, hashCode folds them with
 * factor 31, toString and toList emit them, and fromList reads indices 0 to 8. This type carries
 * identity and placement, unlike BookmarkImportNode, so the two list layouts differ from index 1
 * onward and cannot be swapped.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

/** Bookmark node - folder, bookmark, or separator. */
public final class BookmarkNode {
  public final BookmarkNodeType type;
  public final String guid;
  public final String parentGuid;
  /**
   * This is a boxed Long that may be null, and fromList keeps it boxed.
   */
  public final Long position;
  /** Folder title or bookmark label. */
  public final String title;
  /** Bookmark URL. */
  public final String url;
  public final long dateAdded;
  public final long lastModified;
  /** Child nodes. */
  public final List<BookmarkNode> children;

  public BookmarkNode(
      BookmarkNodeType type,
      String guid,
      String parentGuid,
      Long position,
      String title,
      String url,
      long dateAdded,
      long lastModified,
      List<BookmarkNode> children) {
    this.type = type;
    this.guid = guid;
    this.parentGuid = parentGuid;
    this.position = position;
    this.title = title;
    this.url = url;
    this.dateAdded = dateAdded;
    this.lastModified = lastModified;
    this.children = children;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o.getClass().equals(BookmarkNode.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    BookmarkNode that = (BookmarkNode) o;
    // children is compared last, so any difference in the scalar fields ends the check before the
    // child lists are examined.
    return GlUtil.deepEquals(type, that.type)
    && GlUtil.deepEquals(guid, that.guid)
    && GlUtil.deepEquals(parentGuid, that.parentGuid)
    && GlUtil.deepEquals(position, that.position)
    && GlUtil.deepEquals(title, that.title)
    && GlUtil.deepEquals(url, that.url)
    && GlUtil.deepEquals(dateAdded, that.dateAdded)
    && GlUtil.deepEquals(lastModified, that.lastModified)
    && GlUtil.deepEquals(children, that.children);
  }

  @Override
  public int hashCode() {
    int h = BookmarkNode.class.hashCode() * 31;
    // type and position are folded inline as (deepHash + h) * 31 rather than through hashStep. The
    // string and long fields in between use their hashStep overloads.
    h = (GlUtil.deepHash(type) + h) * 31;
    h = TableInfo$$ExternalSyntheticOutline0.hashStep(h, 31, guid);
    h = TableInfo$$ExternalSyntheticOutline0.hashStep(h, 31, parentGuid);
    h = (GlUtil.deepHash(position) + h) * 31;
    h = TableInfo$$ExternalSyntheticOutline0.hashStep(h, 31, title);
    h = TableInfo$$ExternalSyntheticOutline0.hashStep(h, 31, url);
    h = RenderMode$EnumUnboxingLocalUtility.hashStep(dateAdded, h, 31);
    h = RenderMode$EnumUnboxingLocalUtility.hashStep(lastModified, h, 31);
    return GlUtil.deepHash(children) + h;
  }

  public List toList() {
    return CollectionsKt.listOf(
        new Object[] {
          type
          , guid
          , parentGuid
          , position
          , title
          , url
          , dateAdded
          , lastModified
          , children
        });
  }

  @Override
  public String toString() {
    // Null fields print as null. children goes through the list's toString, so a deep tree
    // produces one long string.
    StringBuilder b = new StringBuilder();
    b.append("BookmarkNode(");
    b.append("type=");
    b.append(type);
    b.append(", ");
    b.append("guid=");
    b.append(guid);
    b.append(", ");
    b.append("parentGuid=");
    b.append(parentGuid);
    b.append(", ");
    b.append("position=");
    b.append(position);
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

  public static BookmarkNode fromList(List list) {
    // Index 0 must already be a BookmarkNodeType. Indices 6 and 7 are unboxed to long, so a null
    // there throws NullPointerException. Index 8 is taken as a raw List whose entries are not
    // converted.
    return new BookmarkNode(
      (BookmarkNodeType) list.get(0),
      (String) list.get(1),
      (String) list.get(2),
      (Long) list.get(3),
      (String) list.get(4),
      (String) list.get(5),
      (Long) list.get(6),
      (Long) list.get(7),
      (List) list.get(8));
  }
}
