/*
 * Exposes the experimentation_id string metric of category glean.client.annotation through
 * INSTANCE. experimentationId() builds it on the first call and then returns the cached object.
 */
package mozilla.telemetry.glean.GleanMetrics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.StringMetricType;

public final class GleanClientAnnotation {
  public static final GleanClientAnnotation INSTANCE = new GleanClientAnnotation();

  private static final Lazy experimentationIdLazy = LazyKt.lazy(new Function0<StringMetricType>() {
    public final StringMetricType invoke() {
      return GleanClientAnnotation.INSTANCE.createExperimentationId();
    }

  });

  private GleanClientAnnotation() {
    super();
  }

  public final StringMetricType experimentationId() {
    return (StringMetricType)experimentationIdLazy.getValue();
  }

  private final StringMetricType createExperimentationId() {
    // Passes Lifetime.APPLICATION, where the other metric factories in this package pass
    // Lifetime.PING, and lists all-pings as its ping.
    return new StringMetricType(new CommonMetricData("glean.client.annotation", "experimentation_id", CollectionsKt.listOf("all-pings"), Lifetime.APPLICATION, false, null, 32, null));
  }
}
