/*
 * Runs each submitted Runnable by posting it to an Android Handler, with classId choosing the
 * variant. The int-only constructor makes a main-looper Handler for ids 1, 2 and 5. Other ids get
 * their handler object from the two-argument constructor, and execute casts it by id.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.MetadataRepo;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class TaskExecutorImpl implements Executor {

    /**
     * Fixed per instance; it decides both how the constructor fills handler and how execute casts
     * it.
     */
    public final int classId;
    public Object handler;

    public TaskExecutorImpl(int classId) {
        this.classId = classId;
        switch (classId) {
            case 1:
                handler = new Handler(Looper.getMainLooper());
                break;
            case 2:
                handler = new Handler(Looper.getMainLooper());
                break;
            case 5:
                handler = new Handler(Looper.getMainLooper());
                break;
            default:
                break;
        }
    }

    public TaskExecutorImpl(Object handler, int classId) {
        this.classId = classId;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.classId) {
            case 0:
                ((Handler) handler).post(runnable);
                break;
            case 1:
                ((Handler) handler).post(runnable);
                break;
            case 2:
                ((Handler) handler).post(runnable);
                break;
            case 3:
            case 4:
                // These variants reject the task when the handler's looper is quitting
                if (!((Handler) handler).post(Objects.requireNonNull(runnable))) {
                    // Handler.post reports refusal by returning false, so that result is turned
                    // into the exception Executor callers expect for refused work.
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                break;
            case 5:
                ((Handler) handler).post(runnable);
                break;
            default:
                ((Handler) ((MetadataRepo) handler).mRootNode).post(runnable);
                break;
        }
    }
}
