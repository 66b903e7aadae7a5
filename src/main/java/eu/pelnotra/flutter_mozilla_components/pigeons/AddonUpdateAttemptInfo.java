package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.Arrays;
import java.util.List;

/**
 * The last update attempt of an add-on: when (milliseconds since the epoch), and its outcome, one of
 * not_installed, successfully_updated, no_update_available and error (with its message).
 */
public final class AddonUpdateAttemptInfo {
  public final String addonId;
  public final long date;
  public final String status;
  public final String errorMessage;

  public AddonUpdateAttemptInfo(String addonId, long date, String status, String errorMessage) {
    this.addonId = addonId;
    this.date = date;
    this.status = status;
    this.errorMessage = errorMessage;
  }

  public List toList() {
    return Arrays.asList(addonId, date, status, errorMessage);
  }

  public static AddonUpdateAttemptInfo fromList(List list) {
    return new AddonUpdateAttemptInfo((String) list.get(0), ((Number) list.get(1)).longValue(),
        (String) list.get(2), (String) list.get(3));
  }
}
