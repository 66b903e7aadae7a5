package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.Collections;
import java.util.List;

/**
 * A channel data class that no file here reads a field of yet: it crosses the channel with no
 * fields.
 */
public final class SecurityInfoState {
  public List toList() {
    return Collections.emptyList();
  }

  public static SecurityInfoState fromList(List list) {
    return new SecurityInfoState();
  }
}
