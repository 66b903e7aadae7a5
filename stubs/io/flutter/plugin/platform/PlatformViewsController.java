// Stand-in for Flutter's PlatformViewsController (host: the Flutter engine is not part of this build;
// nothing is composited). It keeps the registered factories and answers Dart's platform view calls on
// "flutter/platform_views": "create" {id, viewType, params} makes the view with its factory and adds
// it to the activity's content, "dispose" {id} disposes of it and takes it out.
package io.flutter.plugin.platform;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/** The platform views of an engine. */
public class PlatformViewsController implements PlatformViewRegistry, MethodChannel.MethodCallHandler {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final Map<Integer, PlatformView> views = new HashMap<>();
    private Activity activity;

    public PlatformViewsController(BinaryMessenger messenger) {
        new MethodChannel(messenger, "flutter/platform_views").setMethodCallHandler(this);
    }

    @Override
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void detach() {
        activity = null;
    }

    /** Nothing is composited here, so a frame has nothing to finish. */
    public void finishFrame(boolean isFrameRenderedUsingImageReaders) {
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Map<?, ?> args = (Map<?, ?>) call.arguments;
        int id = ((Number) args.get("id")).intValue();
        if ("create".equals(call.method)) {
            PlatformViewFactory factory = factories.get((String) args.get("viewType"));
            if (factory == null || activity == null || views.containsKey(id)) {
                result.error("error", "Cannot create platform view " + id + " of type " + args.get("viewType"), null);
                return;
            }
            byte[] params = (byte[]) args.get("params");
            Object createArgs = params == null ? null : factory.getCreateArgsCodec().decodeMessage(ByteBuffer.wrap(params));
            PlatformView view = factory.create(activity, id, createArgs);
            views.put(id, view);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(view.getView());
            view.onFlutterViewAttached(content);
            result.success(id);
        } else if ("dispose".equals(call.method)) {
            PlatformView view = views.remove(id);
            if (view == null) {
                result.error("error", "No platform view " + id, null);
                return;
            }
            View androidView = view.getView();
            view.dispose();
            if (androidView.getParent() != null) {
                ((ViewGroup) androidView.getParent()).removeView(androidView);
            }
            result.success(null);
        } else {
            result.notImplemented();
        }
    }
}
