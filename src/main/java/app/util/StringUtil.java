/*
 * Two string helpers: a StringBuilder seeded with a start text, and plain concatenation.
 */
package app.util;

public class StringUtil {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String appendSuffix(String text, String suffix) {
        return text + suffix;
    }
}
