package eu.pelnotra.flutter_mozilla_components.widget;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.work.ListenableFutureKt$$ExternalSyntheticLambda4;
import androidx.work.impl.model.WorkSpecDao_Impl$$ExternalSyntheticLambda8;

import eu.pelnotra.flutter_mozilla_components.Components;
import eu.pelnotra.flutter_mozilla_components.GlobalComponents;
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoGestureConfig;
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoGestureEvents;

import io.flutter.embedding.engine.dart.DartExecutor$1;

import java.util.ArrayList;
import java.util.List;

/**
 * The container of the browser view. While the selected tab's gesture config is enabled, it reads
 * the strokes drawn with at most the config's maxFingers fingers: each stroke of strokeSize dp adds
 * its direction (left, right, up, down) to the gesture's key, as "left-down". From the first stroke
 * on, the touch is taken from the page and Dart is told of the key so far; a gesture whose key is one
 * of activeGestureKeys is reported when the fingers lift. A gesture that has not ended within
 * timeoutMs of its last stroke, or ends on another key, is reset. A touch with no stroke (a tap, a
 * press) stays the page's.
 */
public class BackGestureFilterFrameLayout extends FrameLayout {
    /** Read to make sure the class is initialised. */
    public static int $r8$clinit;

    public final GestureRecognizer gestureRecognizer = new GestureRecognizer();

    /** Resets a gesture that took longer than the config's timeout. */
    public final Runnable gestureTimeoutRunnable = new ListenableFutureKt$$ExternalSyntheticLambda4(this, 24);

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

    /** True once the touch has drawn a stroke: it is a gesture, not the page's. */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (gestureRecognizer.tracking && event.getPointerCount() > config.maxFingers) {
                    gestureTimeoutRunnable.run();
                } else if (gestureRecognizer.tracking) {
                    // The strokes go on from the middle of the fingers now down.
                    gestureRecognizer.anchor(centre(event, true), centre(event, false));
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
                    if (key.isEmpty()) {
                        return false;
                    }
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
        return gestureRecognizer.tracking && !gestureRecognizer.key().isEmpty();
    }

    /** Starts a gesture when the selected tab takes gestures. */
    private void start(float x, float y) {
        Components components = GlobalComponents._components;
        String selected = components == null ? null : components.getCore().getStore().getState().getSelectedTabId();
        GeckoGestureConfig selectedConfig = selected == null ? null : DartExecutor$1.gestureConfigs.get(selected);
        if (selectedConfig == null || !selectedConfig.enabled || selectedConfig.maxFingers < 1) {
            return;
        }
        sessionId = selected;
        config = selectedConfig;
        gestureRecognizer.start(x, y);
        postDelayed(gestureTimeoutRunnable, config.timeoutMs);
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
        private final List<String> strokes = new ArrayList<>();
        private float anchorX;
        private float anchorY;
        private long lastStrokeTime;
        boolean tracking;

        void start(float x, float y) {
            reset();
            tracking = true;
            anchor(x, y);
        }

        void anchor(float x, float y) {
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
            anchor(x, y);
            String direction = Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? "right" : "left") : (dy > 0 ? "down" : "up");
            int count = strokes.size();
            if (count > 0 && (strokes.get(count - 1).equals(direction) || time - lastStrokeTime < minIntervalMs)) {
                return false;
            }
            strokes.add(direction);
            lastStrokeTime = time;
            return true;
        }

        public String key() {
            return String.join("-", strokes);
        }

        public void reset() {
            strokes.clear();
            tracking = false;
        }
    }
}
