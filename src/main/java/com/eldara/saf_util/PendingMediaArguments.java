package com.eldara.saf_util;

import androidx.sqlite.SQLite;

// Store pending user arguments for user session
public final class PendingMediaArguments extends SQLite {
    public final boolean multiple;

    /**
     * Final, so the single-or-multiple choice stays fixed while pending.
     */
    public PendingMediaArguments(final boolean multiple) {
        this.multiple = multiple;
    }
}
