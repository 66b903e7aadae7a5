package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The push status: the saved distributor (null for none), the distributors installed, and why push
 * is suspended (null while it is not).
 */
public final class GeckoPushStatus {
  public final String distributor;
  public final List<String> distributors;
  public final String suspendedReason;

  public GeckoPushStatus(String distributor, List<String> distributors, String suspendedReason) {
    this.distributor = distributor;
    this.distributors = distributors;
    this.suspendedReason = suspendedReason;
  }

  public List toList() {
    return CollectionsKt.listOf(new Object[] {distributor, distributors, suspendedReason});
  }

  public static GeckoPushStatus fromList(List list) {
    return new GeckoPushStatus((String) list.get(0), (List<String>) list.get(1), (String) list.get(2));
  }
}
