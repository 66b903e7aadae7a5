package androidx.work;

/** String concatenation steps shared by messages, and a list step. */
public final class OperationKt$$ExternalSyntheticLambda0 {
    private OperationKt$$ExternalSyntheticLambda0() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** The number between a prefix and a suffix. */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** The element that stands n places from the end of the list (1: the last). */
    public static Object fromEnd(int n, java.util.List<?> list) {
        return list.get(list.size() - n);
    }
}
