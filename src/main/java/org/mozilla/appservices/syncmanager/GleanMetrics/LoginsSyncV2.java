/*
 * Mirrors the history-sync metrics for the logins-sync ping: the category is logins_sync_v2, every
 * template lists only the logins-sync ping with ping lifetime, and the seven delegates use the
 * next initializer ids. Static initialization builds the three templates at once and leaves every
 * Lazy empty until its first read.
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
 * Holds the logins-sync ping metrics. Each $delegate defers building its metric to
 * GleanMetricInitializer ids 13 to 19 until first read; the labeled ones wrap the
 * templates here.
 */
public abstract class LoginsSyncV2 {

    public static final StringMetricType failureReasonLabel = new StringMetricType(new CommonMetricData("logins_sync_v2", "failure_reason", CollectionsKt.listOf("logins-sync"), Lifetime.PING, false, null, 32, null));
    public static final Lazy failureReason$delegate = LazyKt.lazy(new GleanMetricInitializer(13));

    public static final Lazy finishedAt$delegate = LazyKt.lazy(new GleanMetricInitializer(14));

    /**
     * The two counter templates differ only in name, so swapping "incoming" and "outgoing" here
     * would file each count under the other.
     */
    public static final CounterMetricType incomingLabel = new CounterMetricType(new CommonMetricData("logins_sync_v2", "incoming", CollectionsKt.listOf("logins-sync"), Lifetime.PING, false, null, 32, null));
    public static final Lazy incoming$delegate = LazyKt.lazy(new GleanMetricInitializer(15));

    public static final CounterMetricType outgoingLabel = new CounterMetricType(new CommonMetricData("logins_sync_v2", "outgoing", CollectionsKt.listOf("logins-sync"), Lifetime.PING, false, null, 32, null));
    public static final Lazy outgoing$delegate = LazyKt.lazy(new GleanMetricInitializer(16));

    public static final Lazy outgoingBatches$delegate = LazyKt.lazy(new GleanMetricInitializer(17));

    public static final Lazy startedAt$delegate = LazyKt.lazy(new GleanMetricInitializer(18));

    /**
     * Once read, the Lazy keeps returning the same metric object for as long as the class stays
     * loaded.
     */
    public static final Lazy uid$delegate = LazyKt.lazy(new GleanMetricInitializer(19));

}
