/*
 * Reports the result of a bookmark tree insert as two longs: how many items were added and how
 * many nodes failed. It offers equality, hashing, a string form and a two-element list form.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

/** Counts from inserting a bookmark tree. */
public final class BookmarkInsertTreeResult {
  /** Number of items inserted. */
  public final long insertedItemCount;
  /** Number of nodes that failed to insert. */
  public final long failedNodeCount;

  public BookmarkInsertTreeResult(long insertedItemCount, long failedNodeCount) {
    this.insertedItemCount = insertedItemCount;
    this.failedNodeCount = failedNodeCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o.getClass().equals(BookmarkInsertTreeResult.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    BookmarkInsertTreeResult that = (BookmarkInsertTreeResult) o;
    return GlUtil.deepEquals(insertedItemCount, that.insertedItemCount)
    && GlUtil.deepEquals(failedNodeCount, that.failedNodeCount);
  }

  @Override
  public int hashCode() {
    // The class hash times 31 is stepped with insertedItemCount, and then the hash of
    // failedNodeCount is added without a further multiply.
    int h = BookmarkInsertTreeResult.class.hashCode() * 31;
    h = RenderMode$EnumUnboxingLocalUtility.hashStep(insertedItemCount, h, 31);
    return GlUtil.deepHash(failedNodeCount) + h;
  }

  public List toList() {
    // Both counts are boxed into a Long array, so the list holds Long values in the order
    // inserted, then failed.
    return CollectionsKt.listOf(
        new Long[] {
          insertedItemCount
          , failedNodeCount
        });
  }

  @Override
  public String toString() {
    return "BookmarkInsertTreeResult("
    + "insertedItemCount=" + insertedItemCount
    + ", failedNodeCount=" + failedNodeCount
    + ")";
  }

  public static BookmarkInsertTreeResult fromList(List list) {
    // Each element is cast to Long and unboxed. A null count throws NullPointerException, and an
    // Integer element throws ClassCastException.
    return new BookmarkInsertTreeResult(
      (Long) list.get(0),
      (Long) list.get(1));
  }
}
