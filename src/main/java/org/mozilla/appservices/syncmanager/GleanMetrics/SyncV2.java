/*
 * Holds the top-level sync_v2 metrics as static lazy delegates: failure reason is a labeled metric
 * built on the string metric declared just above it, and sync_uuid is created on first use through
 * initializer id 22.
 */
package org.mozilla.appservices.syncmanager.GleanMetrics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.StringMetricType;

public abstract class SyncV2 {

    public static final StringMetricType failureReasonLabel = new StringMetricType(new CommonMetricData("sync_v2", "failure_reason", CollectionsKt.listOf("sync"), Lifetime.PING, false, null, 32, null));
    public static final Lazy failureReason$delegate = LazyKt.lazy(new GleanMetricInitializer(0));

    public static final Lazy syncUuid$delegate = LazyKt.lazy(new GleanMetricInitializer(22));

}
