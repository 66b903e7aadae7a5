/*
 * Holds four strings, platform, url, id and minVersion, and gives them value equality and hashing
 * over all four. toList writes them in that order and fromList reads the same four positions back,
 * so those two methods and the constructor's parameter order must stay aligned.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.Arrays;
import java.util.List;

import org.webrtc.GlUtil;

public final class ExternalApplicationResource {
  public final String platform;
  public final String url;
  public final String id;
  public final String minVersion;

  public ExternalApplicationResource(
      String platform,
      String url,
      String id,
      String minVersion) {
    this.platform = platform;
    this.url = url;
    this.id = id;
    this.minVersion = minVersion;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(ExternalApplicationResource.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    ExternalApplicationResource that = (ExternalApplicationResource) o;
    return GlUtil.deepEquals(platform, that.platform)
        && GlUtil.deepEquals(url, that.url)
        && GlUtil.deepEquals(id, that.id)
        && GlUtil.deepEquals(minVersion, that.minVersion);
  }

  @Override
  public int hashCode() {
    // With class hash h, the result is 31^4*h + 31^3*hash(platform) + 31^2*hash(url) + 31*hash(id)
    // + hash(minVersion), computed in wrapping int arithmetic.
    int result = ExternalApplicationResource.class.hashCode();
    result = 31 * result + GlUtil.deepHash(platform);
    result = 31 * result + GlUtil.deepHash(url);
    result = 31 * result + GlUtil.deepHash(id);
    result = 31 * result + GlUtil.deepHash(minVersion);
    return result;
  }

  /**
   * Typed List<String> because every field is a String; the list is fixed-size and backed by the
   * array.
   */
  public List<String> toList() {
    return Arrays.asList(
      platform,
      url,
      id,
      minVersion
    );
  }

  @Override
  public String toString() {
    return "ExternalApplicationResource(platform="
        + platform
        + ", url="
        + url
        + ", id="
        + id
        + ", minVersion="
        + minVersion
        +")";
    }

  /**
   * Needs at least four elements, each a String or null; otherwise get or the cast throws.
   */
  public static ExternalApplicationResource fromList(List list) {
    return new ExternalApplicationResource(
      (String) list.get(0),
      (String) list.get(1),
      (String) list.get(2),
      (String) list.get(3));
  }
  }
