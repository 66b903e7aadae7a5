/*
 * Carries the parent folder guid, the optional position, the title and the URL of a bookmark. It
 * offers equality, hashing, a string form and a four-element list form, and fromList reads the
 * list back in the same order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class BookmarkInfo {
  public final String parentGuid;
  /** Position within the parent folder. */
  public final Long position;
  public final String title;
  public final String url;

  public BookmarkInfo(
      String parentGuid,
      Long position,
      String title,
      String url) {
    this.parentGuid = parentGuid;
    this.position = position;
    this.title = title;
    this.url = url;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o.getClass().equals(BookmarkInfo.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    BookmarkInfo that = (BookmarkInfo) o;
    return GlUtil.deepEquals(parentGuid, that.parentGuid)
    && GlUtil.deepEquals(position, that.position)
    && GlUtil.deepEquals(title, that.title)
    && GlUtil.deepEquals(url, that.url);
  }

  @Override
  public int hashCode() {
    int h = TableInfo$$ExternalSyntheticOutline0.hashStep(BookmarkInfo.class.hashCode() * 31, 31, parentGuid);
    // position is folded inline as (deepHash(position) + h) * 31 before title is stepped in. The
    // hash of url is then added last.
    h = TableInfo$$ExternalSyntheticOutline0.hashStep((GlUtil.deepHash(position) + h) * 31, 31, title);
    return GlUtil.deepHash(url) + h;
  }

  public List toList() {
    return CollectionsKt.listOf(
        new Object[] {
          parentGuid
          , position
          , title
          , url
        });
  }

  @Override
  public String toString() {
    return "BookmarkInfo("
    + "parentGuid=" + parentGuid
    + ", position=" + position
    + ", title=" + title
    + ", url=" + url
    + ")";
  }

  public static BookmarkInfo fromList(List list) {
    // position stays a Long with no unboxing, so a null at index 1 becomes a null field rather
    // than an exception.
    return new BookmarkInfo(
      (String) list.get(0),
      (Long) list.get(1),
      (String) list.get(2),
      (String) list.get(3));
  }
}
