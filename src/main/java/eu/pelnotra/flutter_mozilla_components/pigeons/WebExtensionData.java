package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.Arrays;
import java.util.List;

/** A web extension's toolbar action as Dart shows it: its title, badge text and whether it is enabled. */
public final class WebExtensionData {
  public final String title;
  public final String badgeText;
  public final Boolean enabled;

  public WebExtensionData(String title, String badgeText, Boolean enabled) {
    this.title = title;
    this.badgeText = badgeText;
    this.enabled = enabled;
  }

  public List toList() {
    return Arrays.asList(title, badgeText, enabled);
  }

  public static WebExtensionData fromList(List list) {
    return new WebExtensionData((String) list.get(0), (String) list.get(1), (Boolean) list.get(2));
  }
}
