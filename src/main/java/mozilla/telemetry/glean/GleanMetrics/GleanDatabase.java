/*
 * Groups three database metrics of category glean.database behind the shared INSTANCE: a string, a
 * byte memory distribution and a microsecond timing distribution. Each public getter reads its own
 * Lazy field, whose invoke calls the matching private create method once, so every getter returns
 * one cached object. All three are sent in both the health and metrics pings with ping lifetime.
 */
package mozilla.telemetry.glean.GleanMetrics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.internal.MemoryUnit;
import mozilla.telemetry.glean.internal.TimeUnit;
import mozilla.telemetry.glean.private_.MemoryDistributionMetricType;
import mozilla.telemetry.glean.private_.StringMetricType;
import mozilla.telemetry.glean.private_.TimingDistributionMetricType;

public final class GleanDatabase {
  public static final GleanDatabase INSTANCE = new GleanDatabase();

  /**
   * The three Lazy fields are independent, so calling one getter never builds the other two
   * metrics.
   */
  private static final Lazy rkvLoadErrorLazy = LazyKt.lazy(new Function0<StringMetricType>() {
    public final StringMetricType invoke() {
      return GleanDatabase.INSTANCE.createRkvLoadError();
    }

  });

  private static final Lazy sizeLazy = LazyKt.lazy(new Function0<MemoryDistributionMetricType>() {
    public final MemoryDistributionMetricType invoke() {
      return GleanDatabase.INSTANCE.createSize();
    }

  });

  private static final Lazy writeTimeLazy = LazyKt.lazy(new Function0<TimingDistributionMetricType>() {
    public final TimingDistributionMetricType invoke() {
      return GleanDatabase.INSTANCE.createWriteTime();
    }

  });

  private GleanDatabase() {
    super();
  }

  /**
   * Stores the error from rkv on loading the database.
   */
  public final StringMetricType rkvLoadError() {
    return (StringMetricType)rkvLoadErrorLazy.getValue();
  }

  private final StringMetricType createRkvLoadError() {
    return new StringMetricType(new CommonMetricData("glean.database", "rkv_load_error", CollectionsKt.listOf(new String[]{"health", "metrics"}), Lifetime.PING, false, null, 32, null));
  }

  public final MemoryDistributionMetricType size() {
    return (MemoryDistributionMetricType)sizeLazy.getValue();
  }

  private final MemoryDistributionMetricType createSize() {
    // Its unit is MemoryUnit.BYTE, so a 2 MiB database is 2 × 1024 × 1024 = 2097152 units.
    return new MemoryDistributionMetricType(new CommonMetricData("glean.database", "size", CollectionsKt.listOf(new String[]{"health", "metrics"}), Lifetime.PING, false, null, 32, null), MemoryUnit.BYTE);
  }

  public final TimingDistributionMetricType writeTime() {
    return (TimingDistributionMetricType)writeTimeLazy.getValue();
  }

  private final TimingDistributionMetricType createWriteTime() {
    // Unlike rkv_load_error and size, this passes true for the boolean argument of
    // CommonMetricData. It measures in TimeUnit.MICROSECOND, so 1.5 ms is 1500 units.
    return new TimingDistributionMetricType(new CommonMetricData("glean.database", "write_time", CollectionsKt.listOf(new String[]{"health", "metrics"}), Lifetime.PING, true, null, 32, null), TimeUnit.MICROSECOND);
  }
}
