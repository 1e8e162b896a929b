/*
 * Compares two Comparables with nulls first, e.g. (null, "a") gives -1 and ("a", null) gives 1.
 */
package app.util;

public final class CompareUtils {
    private CompareUtils() {
    }

    /**
     * Null-safe compare: null sorts before any value.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compare(Comparable a, Comparable b) {
        // Covers two nulls and the same object without calling compareTo.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }
}
