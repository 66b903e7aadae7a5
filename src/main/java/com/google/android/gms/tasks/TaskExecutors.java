/*
 * Gives shared access to an executor that runs tasks on the main thread, created once at class
 * load.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public abstract class TaskExecutors {

    public static final TaskExecutorImpl MAIN_THREAD;

    static {
        MAIN_THREAD = new TaskExecutorImpl(new Handler(Looper.getMainLooper()), 0);
    }
}
