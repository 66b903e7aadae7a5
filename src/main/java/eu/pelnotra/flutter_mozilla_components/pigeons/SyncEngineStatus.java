package eu.pelnotra.flutter_mozilla_components.pigeons;

/** Placeholder: only what AddonManagerGetAddons2's sync body (6) names, so that the file builds; the sync issue gives the class. */
public final class SyncEngineStatus {
  public SyncEngineStatus(SyncEngineValue engine, boolean enabled) {
    throw new UnsupportedOperationException("sync");
  }
}
