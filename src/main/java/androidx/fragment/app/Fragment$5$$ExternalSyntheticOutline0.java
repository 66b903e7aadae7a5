package androidx.fragment.app;

/** String building steps shared by the toString methods. */
public final class Fragment$5$$ExternalSyntheticOutline0 {
    private Fragment$5$$ExternalSyntheticOutline0() {
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** Appends the three parts and returns the whole text. */
    public static String appendAll(StringBuilder builder, String a, String b, String c) {
        builder.append(a).append(b).append(c);
        return builder.toString();
    }

    public static void appendAll(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }
}
