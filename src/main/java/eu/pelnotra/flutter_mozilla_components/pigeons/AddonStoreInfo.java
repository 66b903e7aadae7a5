/*
 * Holds what the store reports of one add-on and carries it over the channel as a five-element
 * list: id, name, description, rating and downloadUrl. toList and fromList use the same indices.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.Arrays;
import java.util.List;

/** What the add-on store tells of an add-on: its name, description, average rating and package. */
public final class AddonStoreInfo {
  public final String id;
  public final String name;
  public final String description;
  /**
   * Boxed so that it can be null.
   */
  public final Double rating;
  public final String downloadUrl;

  public AddonStoreInfo(String id, String name, String description, Double rating, String downloadUrl) {
    this.id = id;
    this.name = name;
    this.description = description;
    this.rating = rating;
    this.downloadUrl = downloadUrl;
  }

  public List toList() {
    return Arrays.asList(id, name, description, rating, downloadUrl);
  }

  public static AddonStoreInfo fromList(List list) {
    return new AddonStoreInfo((String) list.get(0), (String) list.get(1), (String) list.get(2),
        (Double) list.get(3), (String) list.get(4));
  }
}
