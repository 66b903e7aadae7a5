/*
 * Pairs an audio source with an optional title. Like the other value types here, it offers
 * equality, hashing, a string form and a two-element list form; fromList reads src at index 0 and
 * title at index 1.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import io.flutter.util.ViewUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class AudioHitResult extends ViewUtils {
  public final String src;
  /** Track title, if available. */
  public final String title;

  public AudioHitResult(String src, String title) {
    super();
    this.src = src;
    this.title = title;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o.getClass().equals(AudioHitResult.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    AudioHitResult that = (AudioHitResult) o;
    return GlUtil.deepEquals(src, that.src)
    && GlUtil.deepEquals(title, that.title);
  }

  @Override
  public int hashCode() {
    // The class hash times 31 is folded with src, and then the deepHash of title is added on top
    // with no further multiply.
    int h = TableInfo$$ExternalSyntheticOutline0.hashStep(AudioHitResult.class.hashCode() * 31, 31, src);
    return GlUtil.deepHash(title) + h;
  }

  public List toList() {
    return CollectionsKt.listOf(
        new String[] {
          src
          , title
        });
  }

  @Override
  public String toString() {
    return "AudioHitResult("
    + "src=" + src
    + ", title=" + title
    + ")";
  }

  /**
   * Both elements are cast to String, so null entries pass through as null fields instead of
   * throwing.
   */
  public static AudioHitResult fromList(List list) {
    return new AudioHitResult(
      (String) list.get(0),
      (String) list.get(1));
  }
}
