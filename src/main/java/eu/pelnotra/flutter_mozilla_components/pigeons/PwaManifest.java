package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.Arrays;
import java.util.List;

/**
 * What a web app manifest says of an app: where it starts, its names, the URLs it covers (scope) and
 * how it is shown (display: "fullscreen", "standalone", "minimal-ui" or "browser").
 */
public final class PwaManifest {
  public final String startUrl;
  public final String name;
  public final String shortName;
  public final String scope;
  public final String display;

  public PwaManifest(String startUrl, String name, String shortName, String scope, String display) {
    this.startUrl = startUrl;
    this.name = name;
    this.shortName = shortName;
    this.scope = scope;
    this.display = display;
  }

  public List toList() {
    return Arrays.asList(startUrl, name, shortName, scope, display);
  }

  public static PwaManifest fromList(List list) {
    return new PwaManifest((String) list.get(0), (String) list.get(1), (String) list.get(2), (String) list.get(3),
        (String) list.get(4));
  }
}
