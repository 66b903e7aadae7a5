/*
 * Carries a tab's content across the channel as the five-element list [id, contextId, url, title,
 * isPrivate]; toList and fromList use the same positions.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.Arrays;
import java.util.List;

/** What a tab shows: its id, container, URL, title and whether it is private. */
public final class TabContentState {
  public final String id;
  public final String contextId;
  public final String url;
  public final String title;
  public final boolean isPrivate;

  public TabContentState(String id, String contextId, String url, String title, boolean isPrivate) {
    this.id = id;
    this.contextId = contextId;
    this.url = url;
    this.title = title;
    this.isPrivate = isPrivate;
  }

  public List toList() {
    return Arrays.asList(id, contextId, url, title, isPrivate);
  }

  /**
   * Only isPrivate is unboxed, so a null there throws, while null string fields pass through as
   * null.
   */
  public static TabContentState fromList(List list) {
    return new TabContentState((String) list.get(0), (String) list.get(1), (String) list.get(2),
        (String) list.get(3), (Boolean) list.get(4));
  }
}
