/*
 * Static helper that capitalises only the first character of display text.
 */
package util;

import java.util.Locale;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Upper-cases the first character with the given locale, e.g. "selangor" gives "Selangor".
     */
    public static String formatForDisplay(String text, Locale locale) {
        // Null and empty text return unchanged, because substring(0, 1) needs at least one
        // character.
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(locale) + text.substring(1);
    }
}
