/*
 * Checks that each generated message type of the browser plugin survives an encode and decode
 * through MessagesPigeonCodec. pigeonTypes finds the types by listing the compiled class files
 * beside GeckoHeader. sample builds a fully populated value of each type by recursing through
 * constructor parameters. fields flattens values through their toList, so two instances compare by
 * content rather than by array or object identity. A second test shows that a codec built with 2
 * still carries plain strings and longs but rejects an enum of this plugin.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.flutter.plugins.localauth.MessagesPigeonCodec;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PigeonCodecTest {
    /** Every pigeon type of the browser plugin: its enums and the classes that have fromList. */
    private static List<Class<?>> pigeonTypes() throws Exception {
        // Relies on GeckoHeader being loaded from a directory of class files: the code source
        // location becomes a folder, and the package name with dots turned into slashes leads to
        // the package's own folder inside it.
        File dir = new File(new File(GeckoHeader.class.getProtectionDomain().getCodeSource().getLocation().toURI()),
                GeckoHeader.class.getPackage().getName().replace('.', '/'));
        List<Class<?>> types = new ArrayList<>();
        for (String name : dir.list()) {
            // Skips non-class files and every class whose name holds a dollar sign, such as nested
            // or anonymous classes, so only top-level types are tried.
            if (!name.endsWith(".class") || name.contains("$")) {
                continue;
            }
            Class<?> type = Class.forName(GeckoHeader.class.getPackage().getName() + "." + name.replace(".class", ""));
            // getMethods lists public methods, static ones included, so a type qualifies if it is
            // an enum or has any public method named fromList.
            if (type.isEnum() || Arrays.stream(type.getMethods()).anyMatch(m -> m.getName().equals("fromList"))) {
                types.add(type);
            }
        }
        return types;
    }

    /** A value of the type with every field set. */
    private static Object sample(Class<?> type, int seed) throws Exception {
        // Each kind of leaf gets a value derived from seed, so sibling fields differ: seed 3 gives
        // "s3", 3L, false, 3.5, the bytes [1, 2, 3] or the list ["a3", "b"].
        if (type == String.class) {
            return "s" + seed;
        } else if (type == long.class || type == Long.class) {
            return (long) seed;
        } else if (type == boolean.class || type == Boolean.class) {
            return seed % 2 == 0;
        } else if (type == double.class || type == Double.class) {
            return seed + 0.5;
        } else if (type == byte[].class) {
            return new byte[] {1, 2, (byte) seed};
        } else if (type == List.class) {
            return Arrays.asList("a" + seed, "b");
        } else if (type.isEnum()) {
            Object[] values = type.getEnumConstants();
            // Picks the constant at seed mod count; with seed 3 and two constants this is the
            // second one.
            return values[seed % values.length];
        }
        // Any other type is built through whichever constructor getConstructors lists first, with
        // parameter i getting seed + i + 1; from seed 3 the parameters get 4, 5, 6 and so on, and
        // nested types recurse the same way.
        Constructor<?> constructor = type.getConstructors()[0];
        Class<?>[] parameters = constructor.getParameterTypes();
        Object[] arguments = new Object[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            arguments[i] = sample(parameters[i], seed + i + 1);
        }
        return constructor.newInstance(arguments);
    }

    /** The value with each pigeon object replaced by its fields, for comparison. */
    private static Object fields(Object value) throws Exception {
        // Byte arrays become their text form, since arrays compare by identity and two equal
        // payloads would otherwise differ.
        if (value instanceof byte[]) {
            return Arrays.toString((byte[]) value);
        } else if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(fields(item));
            }
            return list;
        } else if (value != null && !(value instanceof Enum)) {
            try {
                Method toList = value.getClass().getMethod("toList");
                // Keying the flattened fields by class makes a decoded value of another class
                // unequal even when its fields match.
                return Collections.singletonMap(value.getClass(), fields(toList.invoke(value)));
            } catch (NoSuchMethodException e) {
                // a standard value
            }
        }
        return value;
    }

    @Test
    public void everyPigeonTypeCrossesTheCodecWithItsValues() throws Exception {
        // Two separate instances, so decoding cannot lean on anything the encoding instance kept.
        MessagesPigeonCodec host = new MessagesPigeonCodec(1);
        MessagesPigeonCodec dart = new MessagesPigeonCodec(1);
        List<Class<?>> types = pigeonTypes();
        // A floor on the count stops a scan that found few or no types, for example in a wrong
        // directory, from passing with an almost empty loop.
        assertTrue(types.size() > 70);
        for (Class<?> type : types) {
            Object value = sample(type, 3);
            // The value travels inside a list with a plain long after it; element 0 of the decoded
            // list is the value that crossed.
            Object decoded = ((List<?>) dart.decodeMessage(host.encodeMessage(Arrays.asList(value, 7L)))).get(0);
            // The type name as message makes a failure name the type; assertSame demands the exact
            // class, not a subclass.
            assertSame(type.getName(), type, decoded.getClass());
            assertEquals(type.getName(), fields(value), fields(decoded));
        }
    }

    @Test
    public void otherVariantsCarryStandardValuesOnly() {
        MessagesPigeonCodec codec = new MessagesPigeonCodec(2);
        assertEquals(Arrays.asList("x", 1L), codec.decodeMessage(codec.encodeMessage(Arrays.asList("x", 1L))));
        try {
            codec.encodeMessage(LogLevel.INFO);
            // Reached only if encoding succeeded; an AssertionError is not caught by the
            // IllegalArgumentException handler, so it fails the test.
            throw new AssertionError("encoded");
        } catch (IllegalArgumentException expected) {
            // not a type of this variant
        }
    }
}
