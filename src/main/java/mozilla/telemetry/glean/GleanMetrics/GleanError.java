/*
 * Collects Glean's own error counters of category glean.error behind the shared INSTANCE. The
 * plain counters event_timestamp_clamped, io and preinit_tasks_overflow are built lazily by their
 * create methods on the first getter call. Each of the four labeled counters (invalid_label,
 * invalid_overflow, invalid_state, invalid_value) pairs an eagerly built CounterMetricType field
 * with a Lazy LabeledMetricType that takes that counter as its last argument. Class loading
 * therefore builds the four inner counters, while each wrapper waits for its getter.
 */
package mozilla.telemetry.glean.GleanMetrics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.CounterMetricType;
import mozilla.telemetry.glean.private_.LabeledMetricType;

public final class GleanError {
  public static final GleanError INSTANCE = new GleanError();

  /**
   * Each Lazy caches one metric, and its getter casts getValue to the concrete type the matching
   * create method returns.
   */
  private static final Lazy eventTimestampClampedLazy = LazyKt.lazy(new Function0<CounterMetricType>() {
    public final CounterMetricType invoke() {
      return GleanError.INSTANCE.createEventTimestampClamped();
    }

  });

  /**
   * Built during static initialization, so it is already set when createInvalidLabel reads it. Its
   * category, name, ping list and lifetime repeat those given to the wrapper, and the two must
   * change together.
   */
  private static final CounterMetricType invalidLabelLabel = new CounterMetricType(new CommonMetricData("glean.error", "invalid_label", CollectionsKt.listOf("all-pings"), Lifetime.PING, false, null, 32, null));

  private static final Lazy invalidLabelLazy = LazyKt.lazy(new Function0<LabeledMetricType<CounterMetricType>>() {
    public final LabeledMetricType<CounterMetricType> invoke() {
      return GleanError.INSTANCE.createInvalidLabel();
    }

  });

  /**
   * Inner counter for invalid_overflow, following the same pattern and shared-value rule as
   * invalidLabelLabel.
   */
  private static final CounterMetricType invalidOverflowLabel = new CounterMetricType(new CommonMetricData("glean.error", "invalid_overflow", CollectionsKt.listOf("all-pings"), Lifetime.PING, false, null, 32, null));

  private static final Lazy invalidOverflowLazy = LazyKt.lazy(new Function0<LabeledMetricType<CounterMetricType>>() {
    public final LabeledMetricType<CounterMetricType> invoke() {
      return GleanError.INSTANCE.createInvalidOverflow();
    }

  });

  /**
   * Inner counter for invalid_state, under the same shared-value rule.
   */
  private static final CounterMetricType invalidStateLabel = new CounterMetricType(new CommonMetricData("glean.error", "invalid_state", CollectionsKt.listOf("all-pings"), Lifetime.PING, false, null, 32, null));

  private static final Lazy invalidStateLazy = LazyKt.lazy(new Function0<LabeledMetricType<CounterMetricType>>() {
    public final LabeledMetricType<CounterMetricType> invoke() {
      return GleanError.INSTANCE.createInvalidState();
    }

  });

  /**
   * Inner counter for invalid_value, under the same shared-value rule.
   */
  private static final CounterMetricType invalidValueLabel = new CounterMetricType(new CommonMetricData("glean.error", "invalid_value", CollectionsKt.listOf("all-pings"), Lifetime.PING, false, null, 32, null));

  private static final Lazy invalidValueLazy = LazyKt.lazy(new Function0<LabeledMetricType<CounterMetricType>>() {
    public final LabeledMetricType<CounterMetricType> invoke() {
      return GleanError.INSTANCE.createInvalidValue();
    }

  });

  private static final Lazy ioLazy = LazyKt.lazy(new Function0<CounterMetricType>() {
    public final CounterMetricType invoke() {
      return GleanError.INSTANCE.createIo();
    }

  });

  private static final Lazy preinitTasksOverflowLazy = LazyKt.lazy(new Function0<CounterMetricType>() {
    public final CounterMetricType invoke() {
      return GleanError.INSTANCE.createPreinitTasksOverflow();
    }

  });

  private GleanError() {
    super();
  }

  public final CounterMetricType eventTimestampClamped() {
    return (CounterMetricType)eventTimestampClampedLazy.getValue();
  }

  private final CounterMetricType createEventTimestampClamped() {
    // Unlike every other counter here, this one goes only to the health ping and passes true for
    // the boolean argument.
    return new CounterMetricType(new CommonMetricData("glean.error", "event_timestamp_clamped", CollectionsKt.listOf("health"), Lifetime.PING, true, null, 32, null));
  }

  /**
   * The labeled getters are named with a get prefix, while the plain counter getters are not.
   */
  public final LabeledMetricType<CounterMetricType> getInvalidLabel() {
    return (LabeledMetricType)invalidLabelLazy.getValue();
  }

  private final LabeledMetricType<CounterMetricType> createInvalidLabel() {
    // The arguments run false, category, lifetime, name, null, ping list, inner counter. This
    // order differs from CommonMetricData's category, name, pings, lifetime order.
    return new LabeledMetricType(false, "glean.error", Lifetime.PING, "invalid_label", null, CollectionsKt.listOf("all-pings"), invalidLabelLabel);
  }

  public final LabeledMetricType<CounterMetricType> getInvalidOverflow() {
    return (LabeledMetricType)invalidOverflowLazy.getValue();
  }

  private final LabeledMetricType<CounterMetricType> createInvalidOverflow() {
    return new LabeledMetricType(false, "glean.error", Lifetime.PING, "invalid_overflow", null, CollectionsKt.listOf("all-pings"), invalidOverflowLabel);
  }

  public final LabeledMetricType<CounterMetricType> getInvalidState() {
    return (LabeledMetricType)invalidStateLazy.getValue();
  }

  private final LabeledMetricType<CounterMetricType> createInvalidState() {
    return new LabeledMetricType(false, "glean.error", Lifetime.PING, "invalid_state", null, CollectionsKt.listOf("all-pings"), invalidStateLabel);
  }

  public final LabeledMetricType<CounterMetricType> getInvalidValue() {
    return (LabeledMetricType)invalidValueLazy.getValue();
  }

  private final LabeledMetricType<CounterMetricType> createInvalidValue() {
    return new LabeledMetricType(false, "glean.error", Lifetime.PING, "invalid_value", null, CollectionsKt.listOf("all-pings"), invalidValueLabel);
  }

  public final CounterMetricType io() {
    return (CounterMetricType)ioLazy.getValue();
  }

  private final CounterMetricType createIo() {
    // io and preinit_tasks_overflow go to both the health and metrics pings, while the labeled
    // counters go to all-pings.
    return new CounterMetricType(new CommonMetricData("glean.error", "io", CollectionsKt.listOf(new String[]{"health", "metrics"}), Lifetime.PING, false, null, 32, null));
  }

  public final CounterMetricType preinitTasksOverflow() {
    return (CounterMetricType)preinitTasksOverflowLazy.getValue();
  }

  private final CounterMetricType createPreinitTasksOverflow() {
    return new CounterMetricType(new CommonMetricData("glean.error", "preinit_tasks_overflow", CollectionsKt.listOf(new String[]{"health", "metrics"}), Lifetime.PING, false, null, 32, null));
  }
}
