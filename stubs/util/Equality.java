// Stand-in for the language runtime's null-safe equality.
package util;

public final class Equality {
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
