/*
 * Holds the eight values that describe a link an app may handle, and converts them to and from a
 * positional list. The constructor stores each argument unchanged. equals, hashCode, toString and
 * toList all take the fields in declaration order, and fromList reads indices 0 to 7 in that same
 * order, so toList followed by fromList gives back the same field values. Adding, removing or
 * reordering a field means updating all five of those members together.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

/** Third-party app linked to a site. */
public final class AppLinkTarget {
  /** The URL that was opened. */
  public final String url;
  /** Display name of the app that claims the URL. */
  public final String appName;
  /** Package name of that app. */
  public final String packageName;
  /** Browser fallback URL for that app. */
  public final String fallbackUrl;
  /** Whether the target is a marketplace page. */
  public final boolean isMarketplace;
  /** Whether more than one app claims the link. */
  public final boolean isAmbiguous;
  /** Whether the engine can load the scheme itself. */
  public final boolean engineSupportsScheme;
  /** Scope the user's choice applies to. */
  public final String scopeKey;

  public AppLinkTarget(
      String url,
      String appName,
      String packageName,
      String fallbackUrl,
      boolean isMarketplace,
      boolean isAmbiguous,
      boolean engineSupportsScheme,
      String scopeKey) {
    this.url = url;
    this.appName = appName;
    this.packageName = packageName;
    this.fallbackUrl = fallbackUrl;
    this.isMarketplace = isMarketplace;
    this.isAmbiguous = isAmbiguous;
    this.engineSupportsScheme = engineSupportsScheme;
    this.scopeKey = scopeKey;
  }

  @Override
  public boolean equals(Object o) {
    // The exact-class test runs before the identity check, so a null argument returns false and no
    // subclass instance is ever equal. The fields are then compared with &&, which stops at the
    // first mismatch.
    if (o == null || !(o.getClass().equals(AppLinkTarget.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    AppLinkTarget that = (AppLinkTarget) o;
    return GlUtil.deepEquals(url, that.url)
    && GlUtil.deepEquals(appName, that.appName)
    && GlUtil.deepEquals(packageName, that.packageName)
    && GlUtil.deepEquals(fallbackUrl, that.fallbackUrl)
    && GlUtil.deepEquals(isMarketplace, that.isMarketplace)
    && GlUtil.deepEquals(isAmbiguous, that.isAmbiguous)
    && GlUtil.deepEquals(engineSupportsScheme, that.engineSupportsScheme)
    && GlUtil.deepEquals(scopeKey, that.scopeKey);
  }

  @Override
  public int hashCode() {
    // Starts from the class hash times 31 and folds in each field in declaration order with factor
    // 31. The hash of scopeKey is added last, with no further multiply.
    int h = AppLinkTarget.class.hashCode() * 31;
    h = TableInfo$$ExternalSyntheticOutline0.hashStep(h, 31, url);
    h = TableInfo$$ExternalSyntheticOutline0.hashStep(h, 31, appName);
    h = TableInfo$$ExternalSyntheticOutline0.hashStep(h, 31, packageName);
    h = TableInfo$$ExternalSyntheticOutline0.hashStep(h, 31, fallbackUrl);
    h = RenderMode$EnumUnboxingLocalUtility.hashStep(h, 31, isMarketplace);
    h = RenderMode$EnumUnboxingLocalUtility.hashStep(h, 31, isAmbiguous);
    h = RenderMode$EnumUnboxingLocalUtility.hashStep(h, 31, engineSupportsScheme);
    return GlUtil.deepHash(scopeKey) + h;
  }

  /**
   * The primitive booleans are boxed to Boolean in the Object array. This element order is the
   * index contract that fromList depends on: for example, isMarketplace sits at index 4.
   */
  public List toList() {
    return CollectionsKt.listOf(
        new Object[] {
          url
          , appName
          , packageName
          , fallbackUrl
          , isMarketplace
          , isAmbiguous
          , engineSupportsScheme
          , scopeKey
        });
  }

  @Override
  public String toString() {
    return "AppLinkTarget("
    + "url=" + url
    + ", appName=" + appName
    + ", packageName=" + packageName
    + ", fallbackUrl=" + fallbackUrl
    + ", isMarketplace=" + isMarketplace
    + ", isAmbiguous=" + isAmbiguous
    + ", engineSupportsScheme=" + engineSupportsScheme
    + ", scopeKey=" + scopeKey
    + ")";
  }

  /**
   * Each element is cast to its field type, and the Boolean elements at indices 4, 5 and 6 are
   * unboxed. A null in one of those slots throws NullPointerException, a wrong type throws
   * ClassCastException, and a list shorter than eight throws IndexOutOfBoundsException.
   */
  public static AppLinkTarget fromList(List list) {
    return new AppLinkTarget(
      (String) list.get(0),
      (String) list.get(1),
      (String) list.get(2),
      (String) list.get(3),
      (Boolean) list.get(4),
      (Boolean) list.get(5),
      (Boolean) list.get(6),
      (String) list.get(7));
  }
}
