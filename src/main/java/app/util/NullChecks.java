/*
 * Static helpers. Two of them throw NullPointerException naming the null parameter or expression,
 * areEqual compares values, stringPlus concatenates, and findChildView delegates to ViewBindings.
 */
package app.util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // Null equals only null; otherwise first.equals decides, so the result follows the first
        // argument's equals.
        return first == null ? second == null : first.equals(second);
    }

    public static String stringPlus(String first, Object second) {
        // Java string concatenation renders a null in either argument as the text "null".
        return first + second;
    }

    public static View findChildView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
