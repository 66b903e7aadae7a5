package eu.pelnotra.flutter_mozilla_components.pigeons;

/** Placeholder: only what AddonManagerGetAddons2's sync body (6) names, so that the file builds; the sync issue gives the enum. */
public final class SyncEngineValue {
  public static final SyncEngineValue HISTORY = new SyncEngineValue();
  public static final SyncEngineValue BOOKMARKS = new SyncEngineValue();
  public static final SyncEngineValue TABS = new SyncEngineValue();
}
