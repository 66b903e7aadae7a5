/*
 * Holds the tabs_sync_v2 metrics as static lazy delegates backed by initializer ids 23 to 29. Each
 * labeled metric (failure reason, incoming, outgoing) has an eagerly built sub-metric field that
 * the initializer reads when it first builds the labeled wrapper.
 */
package org.mozilla.appservices.syncmanager.GleanMetrics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.CounterMetricType;
import mozilla.telemetry.glean.private_.StringMetricType;

public abstract class TabsSyncV2 {

    public static final StringMetricType failureReasonLabel = new StringMetricType(new CommonMetricData("tabs_sync_v2", "failure_reason", CollectionsKt.listOf("tabs-sync"), Lifetime.PING, false, null, 32, null));
    public static final Lazy failureReason$delegate = LazyKt.lazy(new GleanMetricInitializer(23));

    public static final Lazy finishedAt$delegate = LazyKt.lazy(new GleanMetricInitializer(24));

    /**
     * Incoming and outgoing are counted per label, so their sub-metrics are counters rather than
     * strings.
     */
    public static final CounterMetricType incomingLabel = new CounterMetricType(new CommonMetricData("tabs_sync_v2", "incoming", CollectionsKt.listOf("tabs-sync"), Lifetime.PING, false, null, 32, null));
    public static final Lazy incoming$delegate = LazyKt.lazy(new GleanMetricInitializer(25));

    public static final CounterMetricType outgoingLabel = new CounterMetricType(new CommonMetricData("tabs_sync_v2", "outgoing", CollectionsKt.listOf("tabs-sync"), Lifetime.PING, false, null, 32, null));
    public static final Lazy outgoing$delegate = LazyKt.lazy(new GleanMetricInitializer(26));

    public static final Lazy outgoingBatches$delegate = LazyKt.lazy(new GleanMetricInitializer(27));

    public static final Lazy startedAt$delegate = LazyKt.lazy(new GleanMetricInitializer(28));
    /**
     * Id 29 has no case of its own and is served by the switch's default branch, the tabs uid
     * string metric.
     */
    public static final Lazy uid$delegate = LazyKt.lazy(new GleanMetricInitializer(29));

}
