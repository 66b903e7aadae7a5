package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.Collections;
import java.util.List;

/**
 * A channel data class that no file here reads a field of yet: it crosses the channel with no
 * fields. The issue of the API that fills it gives it its fields.
 */
public final class SitePermissions {
  /** Placeholder for AddonManagerGetAddons2 body 5 to build; the site-permissions issue gives the field. */
  public String getOrigin() {
    throw new UnsupportedOperationException("site permissions");
  }

  public List toList() {
    return Collections.emptyList();
  }

  public static SitePermissions fromList(List list) {
    return new SitePermissions();
  }
}
