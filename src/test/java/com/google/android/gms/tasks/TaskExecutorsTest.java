/*
 * Checks the task executors. MAIN_THREAD posts each task to the main looper, so tasks queued from
 * a worker run only when that looper is idled, on its thread and in the order given. The variants
 * chosen by number either reject a task or drop it without an error once their looper has quit.
 */
package com.google.android.gms.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorsTest {
    @Test
    public void mainThreadRunsTasksOnTheMainLooperInOrder() throws Exception {
        List<String> ran = new ArrayList<>();
        Thread worker = new Thread(() -> {
            TaskExecutors.MAIN_THREAD.execute(() -> ran.add("first on " + Thread.currentThread().getName()));
            TaskExecutors.MAIN_THREAD.execute(() -> ran.add("second"));
        });
        worker.start();
        worker.join();
        // The worker only posted the tasks; Robolectric's main looper holds them until idle() runs
        // it.
        assertEquals(0, ran.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("first on " + Looper.getMainLooper().getThread().getName(), "second"), ran);
    }

    @Test
    public void rejectingVariantsRefuseTasksOnceTheirLooperQuits() {
        HandlerThread thread = new HandlerThread("quits");
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        // Quitting first means any later post to this handler fails. Variants 3 and 4 report that
        // failure as a RejectedExecutionException.
        thread.quit();
        for (int classId : new int[] {3, 4}) {
            assertThrows(RejectedExecutionException.class, () -> new TaskExecutorImpl(handler, classId).execute(() -> { }));
        }
        // The other variants drop the task without an error.
        new TaskExecutorImpl(handler, 0).execute(() -> { });
    }
}
