/*
 * Holds the lazily built restarted event metric behind one shared INSTANCE. restarted() hands out
 * the metric, building it through createRestarted on the first call and returning that same object
 * afterwards.
 */
package mozilla.telemetry.glean.GleanMetrics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.EventMetricType;
import mozilla.telemetry.glean.private_.NoExtras;

public final class Glean {
  public static final Glean INSTANCE = new Glean();

  /**
   * Kotlin's lazy without a mode argument synchronizes its initializer, so concurrent first calls
   * still build a single metric.
   */
  private static final Lazy restartedLazy = LazyKt.lazy(new Function0<EventMetricType<NoExtras>>() {
    public final EventMetricType<NoExtras> invoke() {
      return Glean.INSTANCE.createRestarted();
    }

  });

  private Glean() {
    super();
  }

  public final EventMetricType<NoExtras> restarted() {
    return (EventMetricType)restartedLazy.getValue();
  }

  private final EventMetricType<NoExtras> createRestarted() {
    // Category glean, name restarted, sent in all-pings with ping lifetime.
    return new EventMetricType(new CommonMetricData("glean", "restarted", CollectionsKt.listOf("all-pings"), Lifetime.PING, false, null, 32, null), EmptyList.INSTANCE);
  }
}
