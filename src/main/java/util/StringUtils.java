package util;

/**
 * String helpers of the service-list library.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** True when any of the strings is null or empty. */
    public static boolean isAnyEmpty(String... strings) {
        for (String s : strings) {
            if (isEmpty(s)) {
                return true;
            }
        }
        return false;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** The number in s, or defaultValue when s is not one. */
    public static long parseLong(String s, long defaultValue) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

    public static long toLong(String s, long defaultValue) {
        return parseLong(s, defaultValue);
    }
}
