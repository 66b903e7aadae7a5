/*
 * Exposes the baseline duration timespan metric through the shared INSTANCE. It is built on the
 * first duration() call, and the same object is returned afterwards.
 */
package mozilla.telemetry.glean.GleanMetrics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.internal.TimeUnit;
import mozilla.telemetry.glean.private_.TimespanMetricType;

public final class GleanBaseline {
  public static final GleanBaseline INSTANCE = new GleanBaseline();

  private static final Lazy durationLazy = LazyKt.lazy(new Function0<TimespanMetricType>() {
    public final TimespanMetricType invoke() {
      return GleanBaseline.INSTANCE.createDuration();
    }

  });

  private GleanBaseline() {
    super();
  }

  public final TimespanMetricType duration() {
    return (TimespanMetricType)durationLazy.getValue();
  }

  private final TimespanMetricType createDuration() {
    // Sent only in the baseline ping, with ping lifetime, and recorded with TimeUnit.SECOND as its
    // unit, so a span is expressed in seconds.
    return new TimespanMetricType(new CommonMetricData("glean.baseline", "duration", CollectionsKt.listOf("baseline"), Lifetime.PING, false, null, 32, null), TimeUnit.SECOND);
  }
}
