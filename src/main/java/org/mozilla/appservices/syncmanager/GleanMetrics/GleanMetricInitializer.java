/*
 * Supplies the factory behind each lazily created sync telemetry metric. A holder class wraps a
 * GleanMetricInitializer with a chosen id in Kotlin's lazy, and the first read of that delegate
 * calls invoke, which builds the Glean metric object for that id. Each case fixes the category,
 * the metric name, the pings the value goes into and the ping lifetime. Labeled cases also fix the
 * allowed label set and wrap a plain sub-metric read from the holder class. Ids are just positions
 * in the switch, so every holder and this switch must agree on each number.
 */
package org.mozilla.appservices.syncmanager.GleanMetrics;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.internal.TimeUnit;
import mozilla.telemetry.glean.private_.CounterMetricType;
import mozilla.telemetry.glean.private_.DatetimeMetricType;
import mozilla.telemetry.glean.private_.EventMetricType;
import mozilla.telemetry.glean.private_.LabeledMetricType;
import mozilla.telemetry.glean.private_.StringMetricType;
import mozilla.telemetry.glean.private_.UuidMetricType;

/* Lazily builds one sync metric, selected by id. */
public final class GleanMetricInitializer implements Function0 {
    /**
     * Set once at construction and the only state, so two initializers with equal ids produce
     * equivalent but separate metric objects.
     */
    public final int id;

    public GleanMetricInitializer(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Ids are grouped by category: 0 and 22 for sync_v2, 1 to 3 for credit cards, 4 and 5 for
        // tab events, 6 to 12 for history, 13 to 19 for logins, 20 and 21 for settings, and 23
        // onward for tabs.
        switch (this.id) {
            case 0:
                // A labeled metric takes its allowed labels and a sub-metric field from the holder
                // class; reading that field needs the holder's statics set, which already holds
                // when the call arrives through that holder's own lazy delegate.
                return new LabeledMetricType(false, "sync_v2", Lifetime.PING, "failure_reason", ArraysKt.toSet(new String[]{"auth", "other", "unexpected"}), CollectionsKt.listOf("sync"), SyncV2.failureReasonLabel);
            case 1:
                return new CounterMetricType(new CommonMetricData("creditcards_sync_v2", "outgoing_batches", CollectionsKt.listOf("creditcards-sync"), Lifetime.PING, false, null, 32, null));
            case 2:
                // Start and finish times are recorded at millisecond precision.
                return new DatetimeMetricType(new CommonMetricData("creditcards_sync_v2", "started_at", CollectionsKt.listOf("creditcards-sync"), Lifetime.PING, false, null, 32, null), TimeUnit.MILLISECOND);
            case 3:
                return new StringMetricType(new CommonMetricData("creditcards_sync_v2", "uid", CollectionsKt.listOf("creditcards-sync"), Lifetime.PING, false, null, 32, null));
            case 4:
                // The last argument lists the extra keys an event may carry; received allows a
                // reason key that sent, below, does not.
                return new EventMetricType(new CommonMetricData("fxa_tab_v2", "received", CollectionsKt.listOf("sync"), Lifetime.PING, false, null, 32, null), CollectionsKt.listOf(new String[]{"flow_id", "reason", "stream_id"}));
            case 5:
                return new EventMetricType(new CommonMetricData("fxa_tab_v2", "sent", CollectionsKt.listOf("sync"), Lifetime.PING, false, null, 32, null), CollectionsKt.listOf(new String[]{"flow_id", "stream_id"}));
            case 6:
                // History, logins and tabs follow the same order of cases: failure reason,
                // finished at, incoming, outgoing, outgoing batches, started at, uid.
                return new LabeledMetricType(false, "history_sync_v2", Lifetime.PING, "failure_reason", ArraysKt.toSet(new String[]{"auth", "other", "unexpected"}), CollectionsKt.listOf("history-sync"), HistorySyncV2.failureReasonLabel);
            case 7:
                return new DatetimeMetricType(new CommonMetricData("history_sync_v2", "finished_at", CollectionsKt.listOf("history-sync"), Lifetime.PING, false, null, 32, null), TimeUnit.MILLISECOND);
            case 8:
                // Incoming records are split into three outcome labels and outgoing records into
                // two, and the same sets are reused for logins and tabs.
                return new LabeledMetricType(false, "history_sync_v2", Lifetime.PING, "incoming", ArraysKt.toSet(new String[]{"applied", "failed_to_apply", "reconciled"}), CollectionsKt.listOf("history-sync"), HistorySyncV2.incomingLabel);
            case 9:
                return new LabeledMetricType(false, "history_sync_v2", Lifetime.PING, "outgoing", ArraysKt.toSet(new String[]{"failed_to_upload", "uploaded"}), CollectionsKt.listOf("history-sync"), HistorySyncV2.outgoingLabel);
            case 10:
                return new CounterMetricType(new CommonMetricData("history_sync_v2", "outgoing_batches", CollectionsKt.listOf("history-sync"), Lifetime.PING, false, null, 32, null));
            case 11:
                return new DatetimeMetricType(new CommonMetricData("history_sync_v2", "started_at", CollectionsKt.listOf("history-sync"), Lifetime.PING, false, null, 32, null), TimeUnit.MILLISECOND);
            case 12:
                return new StringMetricType(new CommonMetricData("history_sync_v2", "uid", CollectionsKt.listOf("history-sync"), Lifetime.PING, false, null, 32, null));
            case 13:
                // Logins ids 13 to 19 mirror the history ids 6 to 12 one for one, so a new history
                // metric needs matching shifts here and in the holders.
                return new LabeledMetricType(false, "logins_sync_v2", Lifetime.PING, "failure_reason", ArraysKt.toSet(new String[]{"auth", "other", "unexpected"}), CollectionsKt.listOf("logins-sync"), LoginsSyncV2.failureReasonLabel);
            case 14:
                return new DatetimeMetricType(new CommonMetricData("logins_sync_v2", "finished_at", CollectionsKt.listOf("logins-sync"), Lifetime.PING, false, null, 32, null), TimeUnit.MILLISECOND);
            case 15:
                return new LabeledMetricType(false, "logins_sync_v2", Lifetime.PING, "incoming", ArraysKt.toSet(new String[]{"applied", "failed_to_apply", "reconciled"}), CollectionsKt.listOf("logins-sync"), LoginsSyncV2.incomingLabel);
            case 16:
                return new LabeledMetricType(false, "logins_sync_v2", Lifetime.PING, "outgoing", ArraysKt.toSet(new String[]{"failed_to_upload", "uploaded"}), CollectionsKt.listOf("logins-sync"), LoginsSyncV2.outgoingLabel);
            case 17:
                return new CounterMetricType(new CommonMetricData("logins_sync_v2", "outgoing_batches", CollectionsKt.listOf("logins-sync"), Lifetime.PING, false, null, 32, null));
            case 18:
                return new DatetimeMetricType(new CommonMetricData("logins_sync_v2", "started_at", CollectionsKt.listOf("logins-sync"), Lifetime.PING, false, null, 32, null), TimeUnit.MILLISECOND);
            case 19:
                return new StringMetricType(new CommonMetricData("logins_sync_v2", "uid", CollectionsKt.listOf("logins-sync"), Lifetime.PING, false, null, 32, null));
            case 20:
                // An empty list means open_menu records no extras.
                return new EventMetricType(new CommonMetricData("sync_settings", "open_menu", CollectionsKt.listOf("events"), Lifetime.PING, false, null, 32, null), CollectionsKt.emptyList());
            case 21:
                // Save records which engines were enabled and which were disabled as two extra
                // keys.
                return new EventMetricType(new CommonMetricData("sync_settings", "save", CollectionsKt.listOf("events"), Lifetime.PING, false, null, 32, null), CollectionsKt.listOf(new String[]{"disabled_engines", "enabled_engines"}));
            case 22:
                // Unlike every other case, this metric is listed for four pings, the three engine
                // pings and sync, rather than one.
                return new UuidMetricType(new CommonMetricData("sync_v2", "sync_uuid", CollectionsKt.listOf(new String[]{"bookmarks-sync", "history-sync", "logins-sync", "sync"}), Lifetime.PING, false, null, 32, null));
            case 23:
                // Tabs ids start at 23, and the last one, uid, has no case number of its own.
                return new LabeledMetricType(false, "tabs_sync_v2", Lifetime.PING, "failure_reason", ArraysKt.toSet(new String[]{"auth", "other", "unexpected"}), CollectionsKt.listOf("tabs-sync"), TabsSyncV2.failureReasonLabel);
            case 24:
                return new DatetimeMetricType(new CommonMetricData("tabs_sync_v2", "finished_at", CollectionsKt.listOf("tabs-sync"), Lifetime.PING, false, null, 32, null), TimeUnit.MILLISECOND);
            case 25:
                return new LabeledMetricType(false, "tabs_sync_v2", Lifetime.PING, "incoming", ArraysKt.toSet(new String[]{"applied", "failed_to_apply", "reconciled"}), CollectionsKt.listOf("tabs-sync"), TabsSyncV2.incomingLabel);
            case 26:
                return new LabeledMetricType(false, "tabs_sync_v2", Lifetime.PING, "outgoing", ArraysKt.toSet(new String[]{"failed_to_upload", "uploaded"}), CollectionsKt.listOf("tabs-sync"), TabsSyncV2.outgoingLabel);
            case 27:
                return new CounterMetricType(new CommonMetricData("tabs_sync_v2", "outgoing_batches", CollectionsKt.listOf("tabs-sync"), Lifetime.PING, false, null, 32, null));
            case 28:
                return new DatetimeMetricType(new CommonMetricData("tabs_sync_v2", "started_at", CollectionsKt.listOf("tabs-sync"), Lifetime.PING, false, null, 32, null), TimeUnit.MILLISECOND);
            // Any id not matched above ends here: 29 from TabsSyncV2.uid, but also a negative or
            // too large id, which then yields the tabs uid string metric instead of failing.
            default:
                return new StringMetricType(new CommonMetricData("tabs_sync_v2", "uid", CollectionsKt.listOf("tabs-sync"), Lifetime.PING, false, null, 32, null));
        }
    }
}
