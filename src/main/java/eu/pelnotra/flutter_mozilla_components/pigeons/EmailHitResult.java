/*
 * Wraps a single string, src, with value equality, hashing, a text form and conversion to and from
 * a one-element list.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import io.flutter.util.ViewUtils;

import org.webrtc.GlUtil;

  public final class EmailHitResult extends ViewUtils {
  public final String src;

  public EmailHitResult(
      String src) {
    super();
    this.src = src;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(EmailHitResult.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    EmailHitResult that = (EmailHitResult) o;
    return GlUtil.deepEquals(src, that.src);
  }

  @Override
  public int hashCode() {
    return 31 * EmailHitResult.class.hashCode() + GlUtil.deepHash(src);
  }

  @Override
  public String toString() {
    return "EmailHitResult(src=" + src + ")";
  }

  /**
   * Returns a one-element list whose index 0 is what fromList reads back.
   */
  public List toList() {
    return CollectionsKt.listOf(new Object[] {src});
  }

  /**
   * A list whose first element is not a String throws ClassCastException, and an empty list throws
   * IndexOutOfBoundsException.
   */
  public static EmailHitResult fromList(List list) {
    return new EmailHitResult(
      (String) list.get(0));
  }
  }
