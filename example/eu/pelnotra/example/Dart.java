package eu.pelnotra.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import eu.pelnotra.flutter_mozilla_components.pigeons.TabContentState;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.localauth.MessagesPigeonCodec;

import java.io.PrintStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Plays the Dart side of the app, and no more: sends a message on a channel through the engine's
 * messenger and waits for the decoded reply; prints, decoded, every message that the app sends to
 * Dart, and answers it as a Dart handler that succeeds would ([]).
 */
public final class Dart {
    /** Where pigeon classes named in the input are looked up. */
    private static final String[] PIGEON_PACKAGES = {
        "eu.pelnotra.flutter_mozilla_components.pigeons.",
        "eu.pelnotra.flutter_tor.generated.",
        "eu.pelnotra.flutter_singbox_proxy.generated.",
    };

    private final DartExecutor.DartSide side;
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /** The distinct tab ids that reached Dart in onTabContentStateChange, in the order they came. */
    private final List<String> tabIds = Collections.synchronizedList(new ArrayList<>());

    public Dart(FlutterEngine engine, PrintStream out) {
        side = engine.getDartExecutor().getDartSide();
        side.setListener((channel, message, reply) -> {
            MessageCodec<Object> codec = codecFor(channel);
            Object value = codec.decodeMessage(message);
            String event = channel + " " + describe(value);
            events.add(event);
            if (channel.endsWith(".GeckoStateEvents.onTabContentStateChange")) {
                String id = ((TabContentState) ((List<?>) value).get(1)).id;
                if (!tabIds.contains(id)) {
                    tabIds.add(id);
                }
            }
            if (out != null) {
                out.println("event " + event);
            }
            reply.reply(codec.encodeMessage(new ArrayList<>()));
        });
    }

    /** The codec that the Dart side of a channel uses. */
    public static MessageCodec<Object> codecFor(String channel) {
        if (channel.startsWith("dev.flutter.pigeon.flutter_mozilla_components.")) {
            return new MessagesPigeonCodec(1);
        }
        if (channel.startsWith("dev.flutter.pigeon.flutter_tor.")) {
            return new MessagesPigeonCodec(3);
        }
        return StandardMessageCodec.INSTANCE;
    }

    /** The events that reached Dart so far, as "channel value". */
    public List<String> events() {
        return events;
    }

    /** The tab ids that Dart has learnt, first one first. */
    public List<String> tabIds() {
        return tabIds;
    }

    /** Sends the message, runs the main looper until the reply comes (10 s at most), and returns it decoded. */
    public Object call(String channel, Object message) {
        MessageCodec<Object> codec = codecFor(channel);
        AtomicReference<Object> reply = new AtomicReference<>();
        ByteBuffer bytes = codec.encodeMessage(message);
        side.send(channel, bytes, answer -> reply.set(answer == null ? "(no reply)" : codec.decodeMessage(answer)));
        long deadline = System.currentTimeMillis() + 10_000;
        while (reply.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (reply.get() == null) {
                sleep();
            }
        }
        return reply.get() == null ? "(no reply within 10 s)" : reply.get();
    }

    /** Runs the main looper for a while, so that work posted from other threads is done. */
    public static void settle(long millis) {
        long deadline = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        } while (System.currentTimeMillis() < deadline);
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A JSON value as Dart would send it; {"Class": [fields]} is that pigeon class built with fromList. */
    public static Object fromJson(Object json) throws Exception {
        if (json == JSONObject.NULL) {
            return null;
        } else if (json instanceof Integer) {
            // Dart's int is 64 bits wide.
            return ((Integer) json).longValue();
        } else if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        } else if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            if (object.length() == 1) {
                String key = object.keys().next();
                Class<?> pigeon = pigeonClass(key);
                if (pigeon != null) {
                    return pigeon(pigeon, fromJson(object.get(key)));
                }
            }
            Map<Object, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        return json;
    }

    private static Class<?> pigeonClass(String name) {
        for (String pkg : PIGEON_PACKAGES) {
            try {
                return Class.forName(pkg + name);
            } catch (ClassNotFoundException e) {
                // not in this package
            }
        }
        return null;
    }

    private static Object pigeon(Class<?> type, Object fields) throws Exception {
        if (type.isEnum()) {
            Object[] values = type.getEnumConstants();
            if (fields instanceof Number) {
                return values[((Number) fields).intValue()];
            }
            for (Object value : values) {
                if (((Enum<?>) value).name().equals(fields)) {
                    return value;
                }
            }
            throw new IllegalArgumentException("No " + type.getSimpleName() + " " + fields);
        }
        try {
            return type.getMethod("fromList", List.class).invoke(null, fields);
        } catch (NoSuchMethodException e) {
            Object companion = type.getField("Companion").get(null);
            return companion.getClass().getMethod("fromList", List.class).invoke(companion, fields);
        }
    }

    /** A readable form of a decoded value: pigeon objects as Class(fields), enums by name. */
    public static String describe(Object value) {
        if (value == null) {
            return "null";
        } else if (value instanceof String) {
            return "\"" + value + "\"";
        } else if (value instanceof List) {
            List<String> items = new ArrayList<>();
            for (Object item : (List<?>) value) {
                items.add(describe(item));
            }
            return "[" + String.join(", ", items) + "]";
        } else if (value instanceof Map) {
            List<String> items = new ArrayList<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                items.add(describe(entry.getKey()) + ": " + describe(entry.getValue()));
            }
            return "{" + String.join(", ", items) + "}";
        } else if (value instanceof Enum) {
            return value.getClass().getSimpleName() + "." + ((Enum<?>) value).name();
        } else if (value.getClass().isArray()) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                items.add(String.valueOf(Array.get(value, i)));
            }
            return "[" + String.join(", ", items) + "]";
        }
        try {
            Method toList = value.getClass().getMethod("toList");
            String fields = describe(toList.invoke(value));
            return value.getClass().getSimpleName() + "(" + fields.substring(1, fields.length() - 1) + ")";
        } catch (ReflectiveOperationException e) {
            return String.valueOf(value);
        }
    }
}
