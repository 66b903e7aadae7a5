/*
 * Carries one autocomplete suggestion together with the count of items that matched. It offers
 * equality, hashing, a readable string and a five-element list form, and fromList reads the list
 * back in the same order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

/** Autocomplete match for the current input. */
public final class AutocompleteResult {
  /** The user's input the suggestion was computed for. */
  public final String input;
  /** The suggested URL or domain. */
  public final String text;
  /** Full URL the suggestion points at. */
  public final String url;
  /** Source that produced the suggestion. */
  public final String source;
  /** Total number of matching items. */
  public final long totalItems;

  public AutocompleteResult(
      String input,
      String text,
      String url,
      String source,
      long totalItems) {
    this.input = input;
    this.text = text;
    this.url = url;
    this.source = source;
    this.totalItems = totalItems;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o.getClass().equals(AutocompleteResult.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    AutocompleteResult that = (AutocompleteResult) o;
    // Fields are compared in constructor order, and the first unequal field ends the check, so
    // totalItems is only compared when all four strings match.
    return GlUtil.deepEquals(input, that.input)
    && GlUtil.deepEquals(text, that.text)
    && GlUtil.deepEquals(url, that.url)
    && GlUtil.deepEquals(source, that.source)
    && GlUtil.deepEquals(totalItems, that.totalItems);
  }

  @Override
  public int hashCode() {
    // Folds input, text, url and source in turn, each with factor 31, and then adds the hash of
    // totalItems without multiplying.
    int h = AutocompleteResult.class.hashCode() * 31;
    h = TableInfo$$ExternalSyntheticOutline0.hashStep(h, 31, input);
    h = TableInfo$$ExternalSyntheticOutline0.hashStep(h, 31, text);
    h = TableInfo$$ExternalSyntheticOutline0.hashStep(h, 31, url);
    h = TableInfo$$ExternalSyntheticOutline0.hashStep(h, 31, source);
    return GlUtil.deepHash(totalItems) + h;
  }

  /**
   * totalItems is boxed to Long at index 4, so anyone reading this list must treat that slot as a
   * 64-bit value.
   */
  public List toList() {
    return CollectionsKt.listOf(
        new Object[] {
          input
          , text
          , url
          , source
          , totalItems
        });
  }

  @Override
  public String toString() {
    return "AutocompleteResult("
    + "input=" + input
    + ", text=" + text
    + ", url=" + url
    + ", source=" + source
    + ", totalItems=" + totalItems
    + ")";
  }

  /**
   * Index 4 is cast to Long and unboxed into the long parameter. An element stored as Integer
   * therefore throws ClassCastException, and a null throws NullPointerException.
   */
  public static AutocompleteResult fromList(List list) {
    return new AutocompleteResult(
      (String) list.get(0),
      (String) list.get(1),
      (String) list.get(2),
      (String) list.get(3),
      (Long) list.get(4));
  }
}
