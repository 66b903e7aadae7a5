package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.Arrays;
import java.util.List;

/** The store collection whose add-ons the browser features: its owner and its name. */
public final class AddonCollection {
  public final String user;
  public final String name;

  public AddonCollection(String user, String name) {
    this.user = user;
    this.name = name;
  }

  public List toList() {
    return Arrays.asList(user, name);
  }

  public static AddonCollection fromList(List list) {
    return new AddonCollection((String) list.get(0), (String) list.get(1));
  }
}
