package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.Collections;
import java.util.List;

/**
 * A channel data class that no file here reads a field of yet: it crosses the channel with no
 * fields. The issue of the API that fills it gives it its fields.
 */
public final class AddonStoreInfo {
  public List toList() {
    return Collections.emptyList();
  }

  public static AddonStoreInfo fromList(List list) {
    return new AddonStoreInfo();
  }
}
