/*
 * Carries one add-on over the channel as a thirteen-element list. toList writes the fields in
 * declaration order, and fromList reads them back by the same index, so a field added, removed or
 * moved must change both methods and the Dart side alike.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.Arrays;
import java.util.List;

/**
 * An add-on as Dart shows it: installed, or listed by the store. Name and description are in the
 * device's language; the rating is the store's average, null when it has none.
 */
public final class AddonInfo {
  public final String id;
  public final String name;
  public final String description;
  public final String version;
  public final String iconUrl;
  public final String downloadUrl;
  /**
   * Boxed so that it can be null when the store has no average.
   */
  public final Double rating;
  public final boolean installed;
  public final boolean enabled;
  public final boolean allowedInPrivateBrowsing;
  public final boolean pinned;
  public final boolean isAutoUpdateEnabled;
  public final boolean isLocalInstalled;

  public AddonInfo(String id, String name, String description, String version, String iconUrl,
      String downloadUrl, Double rating, boolean installed, boolean enabled,
      boolean allowedInPrivateBrowsing, boolean pinned, boolean isAutoUpdateEnabled,
      boolean isLocalInstalled) {
    this.id = id;
    this.name = name;
    this.description = description;
    this.version = version;
    this.iconUrl = iconUrl;
    this.downloadUrl = downloadUrl;
    this.rating = rating;
    this.installed = installed;
    this.enabled = enabled;
    this.allowedInPrivateBrowsing = allowedInPrivateBrowsing;
    this.pinned = pinned;
    this.isAutoUpdateEnabled = isAutoUpdateEnabled;
    this.isLocalInstalled = isLocalInstalled;
  }

  /**
   * The booleans are boxed into the list. Arrays.asList gives a fixed-size list backed by its
   * array.
   */
  public List toList() {
    return Arrays.asList(id, name, description, version, iconUrl, downloadUrl, rating, installed,
        enabled, allowedInPrivateBrowsing, pinned, isAutoUpdateEnabled, isLocalInstalled);
  }

  /**
   * Indices 7 to 12 are unboxed from Boolean into the constructor, so a null there throws
   * NullPointerException. An element of another type throws ClassCastException.
   */
  public static AddonInfo fromList(List list) {
    return new AddonInfo((String) list.get(0), (String) list.get(1), (String) list.get(2),
        (String) list.get(3), (String) list.get(4), (String) list.get(5), (Double) list.get(6),
        (Boolean) list.get(7), (Boolean) list.get(8), (Boolean) list.get(9),
        (Boolean) list.get(10), (Boolean) list.get(11), (Boolean) list.get(12));
  }
}
