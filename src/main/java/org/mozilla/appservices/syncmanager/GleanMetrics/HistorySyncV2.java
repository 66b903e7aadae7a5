/*
 * Declares the history_sync_v2 metrics as static fields: three templates built at once, each sent
 * only in the history-sync ping with ping lifetime, and seven Lazy delegates that build their
 * metric on first read. Loading the class builds just the templates; no delegate's initializer
 * runs until its value is asked for.
 */
package org.mozilla.appservices.syncmanager.GleanMetrics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.CounterMetricType;
import mozilla.telemetry.glean.private_.StringMetricType;

/**
 * Holds the history-sync ping metrics. Each $delegate defers building its metric to
 * GleanMetricInitializer ids 6 to 12 until first read; the labeled ones wrap the
 * templates here.
 */
public abstract class HistorySyncV2 {

    public static final StringMetricType failureReasonLabel = new StringMetricType(new CommonMetricData("history_sync_v2", "failure_reason", CollectionsKt.listOf("history-sync"), Lifetime.PING, false, null, 32, null));
    /**
     * LazyKt.lazy with a plain function is synchronized, so racing first reads run the initializer
     * once; if it throws, nothing is stored and the next read runs it again.
     */
    public static final Lazy failureReason$delegate = LazyKt.lazy(new GleanMetricInitializer(6));

    public static final Lazy finishedAt$delegate = LazyKt.lazy(new GleanMetricInitializer(7));

    public static final CounterMetricType incomingLabel = new CounterMetricType(new CommonMetricData("history_sync_v2", "incoming", CollectionsKt.listOf("history-sync"), Lifetime.PING, false, null, 32, null));
    public static final Lazy incoming$delegate = LazyKt.lazy(new GleanMetricInitializer(8));

    public static final CounterMetricType outgoingLabel = new CounterMetricType(new CommonMetricData("history_sync_v2", "outgoing", CollectionsKt.listOf("history-sync"), Lifetime.PING, false, null, 32, null));
    public static final Lazy outgoing$delegate = LazyKt.lazy(new GleanMetricInitializer(9));

    /**
     * Like finishedAt, startedAt and uid, this delegate has no template field here.
     */
    public static final Lazy outgoingBatches$delegate = LazyKt.lazy(new GleanMetricInitializer(10));

    public static final Lazy startedAt$delegate = LazyKt.lazy(new GleanMetricInitializer(11));

    public static final Lazy uid$delegate = LazyKt.lazy(new GleanMetricInitializer(12));

}
