/*
 * Holds one suggestion entry and converts it to and from the positional list form used in Pigeon
 * messages. toList and fromList must agree on the order id, type, score, title, description,
 * editSuggestion, icon. equals, hashCode and toString each cover the same seven fields.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.fragment.app.Fragment$5$$ExternalSyntheticOutline0;
import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.util.Arrays;

import org.webrtc.GlUtil;

/**
 * Suggestion data sent in Pigeon messages.
 */
@SuppressWarnings("unused")
public final class GeckoSuggestion {
  /** The identifier of the suggestion. */
  public final String id;

  /** The type of the suggestion. */
  public final GeckoSuggestionType type;

  /** The score of the suggestion. */
  public final long score;

  /** The title of the suggestion. */
  public final String title;

  /** The description of the suggestion. */
  public final String description;

  /** The edit text of the suggestion. */
  public final String editSuggestion;

  /** The icon of the suggestion. */
  public final byte[] icon;

  public GeckoSuggestion(String id, GeckoSuggestionType type, long score, String title, String description,
      String editSuggestion, byte[] icon) {
    this.id = id;
    this.type = type;
    this.score = score;
    this.title = title;
    this.description = description;
    this.editSuggestion = editSuggestion;
    this.icon = icon;
  }

  @Override
  public boolean equals(Object o) {
    // The check compares exact classes rather than using instanceof, so only objects of exactly
    // this class can be equal; null fails here before the identity shortcut is reached.
    if (o == null || !o.getClass().equals(getClass())) {
      return false;
    }
    if (this == o) {
      return true;
    }
    GeckoSuggestion other = (GeckoSuggestion)o;
    // Compares all seven fields through GlUtil.deepEquals, in declaration order, with the
    // primitive score boxed for the call.
    return GlUtil.deepEquals(id, other.id) && GlUtil.deepEquals(type, other.type) && GlUtil.deepEquals(score, other.score) && GlUtil.deepEquals(title, other.title) && GlUtil.deepEquals(description, other.description) && GlUtil.deepEquals(editSuggestion, other.editSuggestion) && GlUtil.deepEquals(icon, other.icon);  }

  @Override
  public int hashCode() {
    // The hash starts from the class's own hash times 31 and then folds in the fields in the order
    // id, type, score, title, description, editSuggestion, icon, passing 31 at each step.
    int result = TableInfo$$ExternalSyntheticOutline0.hashStep(GeckoSuggestion.class.hashCode() * 31, 31, id);
    result = (GlUtil.deepHash(type) + result) * 31;
    result = TableInfo$$ExternalSyntheticOutline0.hashStep(TableInfo$$ExternalSyntheticOutline0.hashStep(TableInfo$$ExternalSyntheticOutline0.hashStep(
        RenderMode$EnumUnboxingLocalUtility.hashStep(score, result, 31), 31, title), 31, description), 31, editSuggestion);
    return GlUtil.deepHash(icon) + result;
  }

  @Override
  public String toString() {
    // Arrays.toString prints the icon bytes as, for example, [1, 2, 3] instead of the array's
    // identity; a null icon prints as null.
    String iconString = icon != null ? Arrays.toString(icon) : null;
    StringBuilder builder = new StringBuilder("GeckoSuggestion(id=");
    builder.append(id);
    builder.append(", type=");
    builder.append(type);
    builder.append(", score=");
    builder.append(score);
    builder.append(", title=");
    builder.append(title);
    Fragment$5$$ExternalSyntheticOutline0.appendAll(builder, ", description=", description, ", editSuggestion=",
        editSuggestion);
    return Fragment$5$$ExternalSyntheticOutline0.appendAll(builder, ", icon=", iconString, ")");
  }

  public List toList() {
    return CollectionsKt.listOf(new Object[] {id, type, score, title, description, editSuggestion, icon});
  }

  /**
   * Reads the entries by index in toList's order. A score that is null or not a Long throws during
   * the cast or unboxing, and a list with fewer than seven entries throws
   * IndexOutOfBoundsException.
   */
  public static GeckoSuggestion fromList(List list) {
    return new GeckoSuggestion(
      (String) list.get(0),
      (GeckoSuggestionType) list.get(1),
      (Long) list.get(2),
      (String) list.get(3),
      (String) list.get(4),
      (String) list.get(5),
      (byte[]) list.get(6));
  }
}
