package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

/** Placeholder: only what AddonManagerGetAddons2's sync body (6) names, so that the file builds; the sync issue gives the class. */
public final class SyncAccountInfo {
  public SyncAccountInfo(boolean signedIn, boolean syncActive, boolean needsReauth, String email,
      String displayName, Long lastSynced, List<SyncEngineStatus> engines) {
    throw new UnsupportedOperationException("sync");
  }
}
