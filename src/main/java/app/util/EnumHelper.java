/*
 * Numbers the row types 1 to 3 and turns them into 0-based ordinals by subtracting one, with no
 * range check.
 */
package app.util;

/**
 * Row types of ReminderEntry and their ordinals.
 */
public final class EnumHelper {
    public static final int TYPE_PARTY = 1;
    public static final int TYPE_DETAIL = 2;
    public static final int TYPE_HEADER = 3;

    private EnumHelper() {
    }

    public static int ordinal(int type) {
        return type - 1;
    }
}
