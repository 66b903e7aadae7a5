package eu.pelnotra.flutter_mozilla_components.widget;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.work.impl.model.WorkSpecDao_Impl$$ExternalSyntheticLambda8;

import eu.pelnotra.flutter_mozilla_components.Components;
import eu.pelnotra.flutter_mozilla_components.GlobalComponents;
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoGestureConfig;
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoGestureEvents;

import io.flutter.embedding.engine.dart.DartExecutor$1;

/**
 * The container of the browser view. It takes the strokes drawn with two or more fingers (at most
 * the config's maxFingers) on the selected tab while that tab's gesture config is enabled, so they
 * do not reach the page, and tells Dart of them: each stroke of strokeSize dp adds its direction
 * (L, R, U, D) to the gesture's key; a gesture whose key is one of activeGestureKeys is reported
 * when the fingers lift; one that has not ended within timeoutMs, or ends on another key, is reset.
 * A single finger scrolls the page as before.
 */
public class BackGestureFilterFrameLayout extends FrameLayout {
    /** Read to make sure the class is initialised. */
    public static int $r8$clinit;

    public final GestureRecognizer gestureRecognizer = new GestureRecognizer();

    /** Resets a gesture that took longer than the config's timeout (ListenableFutureKt$$ExternalSyntheticLambda4(this, 24)). */
    public final Runnable gestureTimeoutRunnable = this::onGestureTimeout;

    /** The session and config of the gesture being drawn. */
    private String sessionId;
    private GeckoGestureConfig config;

    public BackGestureFilterFrameLayout(Context context, Activity activity) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return track(event) || super.onTouchEvent(event);
    }

    /** True while the event belongs to a gesture. */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!gestureRecognizer.tracking) {
                    start(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (gestureRecognizer.tracking && gestureRecognizer.move(centre(event, true), centre(event, false),
                        event.getEventTime(), config.strokeSize * getResources().getDisplayMetrics().density,
                        config.minStrokeIntervalMs)) {
                    removeCallbacks(gestureTimeoutRunnable);
                    postDelayed(gestureTimeoutRunnable, config.timeoutMs);
                    GeckoGestureEvents events = GlobalComponents.gestureEvents;
                    if (events != null) {
                        events.onGestureProgress(sessionId, gestureRecognizer.key(), new WorkSpecDao_Impl$$ExternalSyntheticLambda8(3));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (gestureRecognizer.tracking) {
                    String key = gestureRecognizer.key();
                    removeCallbacks(gestureTimeoutRunnable);
                    gestureRecognizer.reset();
                    GeckoGestureEvents events = GlobalComponents.gestureEvents;
                    if (!config.activeGestureKeys.contains(key)) {
                        emitGestureReset();
                    } else if (events != null) {
                        events.onGesture(sessionId, key, new WorkSpecDao_Impl$$ExternalSyntheticLambda8(3));
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return gestureRecognizer.tracking;
    }

    /** Starts a gesture when the selected tab takes gestures and the fingers are within its config. */
    private void start(MotionEvent event) {
        Components components = GlobalComponents._components;
        String selected = components == null ? null : components.getCore().getStore().getState().getSelectedTabId();
        GeckoGestureConfig selectedConfig = selected == null ? null : DartExecutor$1.gestureConfigs.get(selected);
        if (selectedConfig == null || !selectedConfig.enabled || event.getPointerCount() > selectedConfig.maxFingers) {
            return;
        }
        sessionId = selected;
        config = selectedConfig;
        gestureRecognizer.start(centre(event, true), centre(event, false));
        postDelayed(gestureTimeoutRunnable, config.timeoutMs);
    }

    private void onGestureTimeout() {
        removeCallbacks(gestureTimeoutRunnable);
        gestureRecognizer.reset();
        emitGestureReset();
    }

    /** Tells Dart that the gesture being drawn is dropped. */
    public void emitGestureReset() {
        GeckoGestureEvents events = GlobalComponents.gestureEvents;
        if (events != null && sessionId != null) {
            events.onGestureReset(sessionId, new WorkSpecDao_Impl$$ExternalSyntheticLambda8(3));
        }
    }

    /** The mean x (or y) of the fingers down. */
    private static float centre(MotionEvent event, boolean x) {
        float sum = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            sum += x ? event.getX(i) : event.getY(i);
        }
        return sum / event.getPointerCount();
    }

    /** Turns the movement of the fingers into a key of stroke directions. */
    public static final class GestureRecognizer {
        private final StringBuilder strokes = new StringBuilder();
        private float anchorX;
        private float anchorY;
        private long lastStrokeTime;
        boolean tracking;

        void start(float x, float y) {
            reset();
            tracking = true;
            anchorX = x;
            anchorY = y;
        }

        /**
         * True when the fingers moved a stroke from where the last one ended in a new direction,
         * at least minIntervalMs after the last stroke; a stroke in the same direction goes on.
         */
        boolean move(float x, float y, long time, float strokePx, long minIntervalMs) {
            float dx = x - anchorX;
            float dy = y - anchorY;
            if (Math.max(Math.abs(dx), Math.abs(dy)) < strokePx) {
                return false;
            }
            anchorX = x;
            anchorY = y;
            char direction = Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? 'R' : 'L') : (dy > 0 ? 'D' : 'U');
            int count = strokes.length();
            if (count > 0 && (strokes.charAt(count - 1) == direction || time - lastStrokeTime < minIntervalMs)) {
                return false;
            }
            strokes.append(direction);
            lastStrokeTime = time;
            return true;
        }

        public String key() {
            return strokes.toString();
        }

        public void reset() {
            strokes.setLength(0);
            tracking = false;
        }
    }
}
