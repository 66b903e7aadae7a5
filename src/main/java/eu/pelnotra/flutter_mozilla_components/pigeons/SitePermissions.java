package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.Arrays;
import java.util.List;

/**
 * The permissions of one site (origin). Each permission crosses as the id of its status: -1 blocked,
 * 0 no decision, 1 allowed (autoplay: -1 or 1). savedAt is when they were first saved, in
 * milliseconds since the epoch.
 */
public final class SitePermissions {
  public final String origin;
  public final Long location;
  public final Long notification;
  public final Long microphone;
  public final Long camera;
  public final Long autoplayAudible;
  public final Long autoplayInaudible;
  public final Long localStorage;
  public final Long mediaKeySystemAccess;
  public final Long savedAt;

  public SitePermissions(String origin, Long location, Long notification, Long microphone, Long camera,
      Long autoplayAudible, Long autoplayInaudible, Long localStorage, Long mediaKeySystemAccess, Long savedAt) {
    this.origin = origin;
    this.location = location;
    this.notification = notification;
    this.microphone = microphone;
    this.camera = camera;
    this.autoplayAudible = autoplayAudible;
    this.autoplayInaudible = autoplayInaudible;
    this.localStorage = localStorage;
    this.mediaKeySystemAccess = mediaKeySystemAccess;
    this.savedAt = savedAt;
  }

  public List toList() {
    return Arrays.asList(origin, location, notification, microphone, camera, autoplayAudible, autoplayInaudible,
        localStorage, mediaKeySystemAccess, savedAt);
  }

  public static SitePermissions fromList(List list) {
    return new SitePermissions((String) list.get(0), (Long) list.get(1), (Long) list.get(2), (Long) list.get(3),
        (Long) list.get(4), (Long) list.get(5), (Long) list.get(6), (Long) list.get(7), (Long) list.get(8),
        (Long) list.get(9));
  }
}
