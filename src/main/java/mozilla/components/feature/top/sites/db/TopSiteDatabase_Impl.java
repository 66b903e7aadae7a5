/*
 * Supplies the setup Room asks for when it builds the top-sites database: a change tracker for the
 * top_sites table, the delegate used to open it, and the migration and type-converter
 * requirements, all empty apart from one converter entry.
 */
package mozilla.components.feature.top.sites.db;

import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.work.impl.WorkDatabase_Impl$createOpenDelegate$_openDelegate$1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;

import mozilla.telemetry.glean.GleanInternalAPI$$ExternalSyntheticLambda2;

public final class TopSiteDatabase_Impl extends TopSiteDatabase {
    public TopSiteDatabase_Impl() {
        LazyKt.lazy(new GleanInternalAPI$$ExternalSyntheticLambda2(this));
    }

    @Override
    public final List createAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // No automatic migrations are declared, so the spec map passed in is never read.
        return new ArrayList();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The empty shadow-table and view maps mean only the named top_sites table is tracked for
        // invalidation.
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "top_sites");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new WorkDatabase_Impl$createOpenDelegate$_openDelegate$1(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet();
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverterClasses() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The single class key maps to an empty list, so that class requires no type converters.
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(HlsManifest.class), EmptyList.INSTANCE);
        return linkedHashMap;
    }
}
