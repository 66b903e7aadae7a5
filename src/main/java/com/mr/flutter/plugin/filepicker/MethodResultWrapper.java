/*
 * Wraps a method-call result so that each reply (success, error or notImplemented) is posted to
 * the main thread instead of running on the calling thread. classId is fixed at construction and
 * selects one of three branches in every callback: 0, 1, or any other value. Each branch posts a
 * different runnable built from this wrapper, or from the stored result, with the reply arguments.
 */
package com.mr.flutter.plugin.filepicker;

import android.os.Handler;
import android.os.Looper;

import androidx.work.ListenableFutureKt$$ExternalSyntheticLambda4;
import androidx.work.impl.Processor$$ExternalSyntheticLambda2;
import androidx.work.impl.Schedulers$$ExternalSyntheticLambda1;
import androidx.work.impl.ToContinuation;

import io.flutter.embedding.engine.systemchannels.RestorationChannel$1;
import io.flutter.plugin.common.MethodChannel;

import java.util.Objects;

import org.webrtc.EglRenderer$2;
import org.webrtc.ThreadUtils$3;

public final class MethodResultWrapper implements MethodChannel.Result {
  // Selects which of the merged wrapper variants this instance behaves as
  public final int classId;
  public final RestorationChannel$1 methodResult;
  public final Handler handler;

  public MethodResultWrapper(RestorationChannel$1 result, int classId) {
    this.classId = classId;
    methodResult = result;
    // The Handler is bound to the main Looper here, so the callbacks may be called from any thread
    // and still hand their work to the main thread.
    handler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void success(final Object result) {
    switch (classId) {
      case 0:
        handler.post(new Processor$$ExternalSyntheticLambda2(14, this, result));
        return;
      case 1:
        handler.post(new Processor$$ExternalSyntheticLambda2(10, this, result));
        return;
      // Any classId other than 0 or 1, for example 2 or -1, takes this branch.
      default:
        handler.post(new ToContinuation(16, this, result, false));
        return;
    }
  }

  @Override
  public void error(
      final String errorCode, final String errorMessage, final Object errorDetails) {
    switch (classId) {
      case 0:
        // Only in case 0 does a null errorCode throw NullPointerException at once on the calling
        // thread, before anything is posted.
        errorCode.getClass();
        handler.post(new Schedulers$$ExternalSyntheticLambda1(this, errorCode, errorMessage, errorDetails, 2));
        return;
      case 1:
        handler.post(new Schedulers$$ExternalSyntheticLambda1(this, errorCode, errorMessage, errorDetails, 1));
        return;
      default:
        handler.post(new ThreadUtils$3(this, errorCode, errorMessage, errorDetails, 3));
        return;
    }
  }

  @Override
  public void notImplemented() {
    switch (classId) {
      case 0:
        handler.post(new ListenableFutureKt$$ExternalSyntheticLambda4(this, 19));
        return;
      case 1:
        // In case 1 a null methodResult fails here, on the caller's thread. The posted runnable
        // then receives the stored result itself rather than this wrapper.
        Objects.requireNonNull(methodResult);
        handler.post(new ListenableFutureKt$$ExternalSyntheticLambda4(methodResult, 16));
        return;
      default:
        handler.post(new EglRenderer$2(this, 18));
        return;
    }
  }
}
