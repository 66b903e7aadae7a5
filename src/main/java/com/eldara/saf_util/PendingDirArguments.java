/*
 * Holds write and persistable permission flags, fixed at construction in final fields; it extends
 * SQLite and adds no other behavior.
 */
package com.eldara.saf_util;

import androidx.sqlite.SQLite;

// Store pending user arguments for user session
public final class PendingDirArguments extends SQLite {
    public final boolean writePermission;

    public final boolean persistablePermission;

    public PendingDirArguments(final boolean writePermission, final boolean persistablePermission) {
        this.writePermission = writePermission;
        this.persistablePermission = persistablePermission;
    }
}
