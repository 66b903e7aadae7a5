package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

/**
 * The sync account as Dart shows it. Equal values mean an unchanged state, which the sync-state
 * push does not send again.
 */
public final class SyncAccountInfo {
  public final boolean signedIn;
  public final boolean syncActive;
  /** Signed in once, but the account must sign in again. */
  public final boolean needsReauth;
  public final String email;
  public final String displayName;
  /** When the last sync ended, in milliseconds since the epoch; null before the first. */
  public final Long lastSynced;
  public final List<SyncEngineStatus> engines;

  public SyncAccountInfo(
      boolean signedIn,
      boolean syncActive,
      boolean needsReauth,
      String email,
      String displayName,
      Long lastSynced,
      List<SyncEngineStatus> engines) {
    this.signedIn = signedIn;
    this.syncActive = syncActive;
    this.needsReauth = needsReauth;
    this.email = email;
    this.displayName = displayName;
    this.lastSynced = lastSynced;
    this.engines = engines;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof SyncAccountInfo && GlUtil.deepEquals(toList(), ((SyncAccountInfo) o).toList());
  }

  @Override
  public int hashCode() {
    return GlUtil.deepHash(toList());
  }

  public List toList() {
    return CollectionsKt.listOf(
        new Object[] {signedIn, syncActive, needsReauth, email, displayName, lastSynced, engines});
  }

  public static SyncAccountInfo fromList(List list) {
    return new SyncAccountInfo(
        (Boolean) list.get(0),
        (Boolean) list.get(1),
        (Boolean) list.get(2),
        (String) list.get(3),
        (String) list.get(4),
        (Long) list.get(5),
        (List<SyncEngineStatus>) list.get(6));
  }
}
