/*
 * Holds two long counts and a boolean flag as primitives, so none of them can be null, and gives
 * them value equality, hashing, a text form and a three-element list form that fromList reads
 * back.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

  public final class FindResultState {
  public final long activeMatchOrdinal;
  public final long numberOfMatches;
  public final boolean isDoneCounting;
    public FindResultState(
        long activeMatchOrdinal,
        long numberOfMatches,
        boolean isDoneCounting) {
      this.activeMatchOrdinal = activeMatchOrdinal;
      this.numberOfMatches = numberOfMatches;
      this.isDoneCounting = isDoneCounting;
    }

    @Override
    public boolean equals(Object o) {
      if (o == null || !o.getClass().equals(FindResultState.class)) {
        return false;
      }
      if (this == o) {
        return true;
      }
      FindResultState that = (FindResultState) o;
      // The primitive fields are autoboxed to Long and Boolean so they can be passed to
      // GlUtil.deepEquals.
      return GlUtil.deepEquals(activeMatchOrdinal, that.activeMatchOrdinal)
        && GlUtil.deepEquals(numberOfMatches, that.numberOfMatches)
          && GlUtil.deepEquals(isDoneCounting, that.isDoneCounting);
    }

    @Override
    public int hashCode() {
      int result = FindResultState.class.hashCode();
      // Long.hashCode folds the 64-bit value into an int by XORing its high and low halves, so 5
      // gives 5 and 2^32 gives 1.
      result = 31 * result + Long.hashCode(activeMatchOrdinal);
      result = 31 * result + Long.hashCode(numberOfMatches);
      result = 31 * result +  GlUtil.deepHash(isDoneCounting);
      return result;
    }
    @Override
    public String toString() {
      return "FindResultState(activeMatchOrdinal=" + activeMatchOrdinal
          + ", numberOfMatches=" + numberOfMatches
          + ", isDoneCounting=" + isDoneCounting
          + ")";
    }

    /**
     * The values are boxed, so the list holds a Long, a Long and a Boolean in that order.
     */
    public List toList() {
        return CollectionsKt.listOf(new Object[] {activeMatchOrdinal, numberOfMatches, isDoneCounting});
    }

    /**
     * Each element is cast to its boxed type and then unboxed for the constructor, so a null
     * element throws NullPointerException and an Integer where a Long is expected throws
     * ClassCastException.
     */
    public static FindResultState fromList(List list) {
        return new FindResultState(
            (Long) list.get(0),
            (Long) list.get(1),
            (Boolean) list.get(2));
    }
  }
