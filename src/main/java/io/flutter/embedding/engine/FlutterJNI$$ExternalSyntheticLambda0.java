package io.flutter.embedding.engine;

import android.util.Log;

import eu.pelnotra.locale_resolver.pigeons.LocaleResolver;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/** Channel message handler shared by several host APIs; the API it serves is chosen by classId. */
public final class FlutterJNI$$ExternalSyntheticLambda0 implements BasicMessageChannel.MessageHandler {
    public final int classId;
    public final Object api;

    public FlutterJNI$$ExternalSyntheticLambda0(Object api, int classId) {
        this.classId = classId;
        this.api = api;
    }

    /** Thrown where a when over a closed set of values falls through. */
    public static void throwNoWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        switch (classId) {
            // Id 10, LocaleResolver.resolve: takes no arguments and answers [tag], or an error list.
            default: {
                List<Object> wrapped;
                try {
                    wrapped = Collections.singletonList(((LocaleResolver) api).resolve());
                } catch (Throwable exception) {
                    wrapped = wrapError(exception);
                }
                reply.reply(wrapped);
            }
        }
    }

    private static List<Object> wrapError(Throwable exception) {
        return Arrays.asList(exception.getClass().getSimpleName(), exception.toString(),
                "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
}
