package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.Collections;
import java.util.List;

/**
 * The add-on collection that the browser offers. A channel data class that no file here reads a
 * field of yet: it crosses the channel with no fields; the add-ons issue gives it its fields.
 */
public final class AddonCollection {
  public List toList() {
    return Collections.emptyList();
  }

  public static AddonCollection fromList(List list) {
    return new AddonCollection();
  }
}
