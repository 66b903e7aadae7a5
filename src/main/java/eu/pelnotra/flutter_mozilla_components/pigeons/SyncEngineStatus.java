/*
 * Pairs a sync engine with its on/off flag for the channel, as the list [engine, enabled].
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

/** Whether one sync engine is enabled. */
public final class SyncEngineStatus {
  public final SyncEngineValue engine;
  public final boolean enabled;

  public SyncEngineStatus(SyncEngineValue engine, boolean enabled) {
    this.engine = engine;
    this.enabled = enabled;
  }

  /**
   * equals and hashCode both derive from toList, so they stay consistent with each other and with
   * the channel form.
   */
  @Override
  public boolean equals(Object o) {
    return o instanceof SyncEngineStatus && GlUtil.deepEquals(toList(), ((SyncEngineStatus) o).toList());
  }

  @Override
  public int hashCode() {
    return GlUtil.deepHash(toList());
  }

  public List toList() {
    return CollectionsKt.listOf(new Object[] {engine, enabled});
  }

  /**
   * The Boolean is unboxed for the constructor, so a null flag throws rather than meaning false.
   */
  public static SyncEngineStatus fromList(List list) {
    return new SyncEngineStatus((SyncEngineValue) list.get(0), (Boolean) list.get(1));
  }
}
