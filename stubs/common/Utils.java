/* Stand-in for the mobile ads SDK (not rebuilt here): no network; ads are plain local content. */
package common;

import android.util.Log;

public class Utils {
    public static void checkNotNull(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void logWarning(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
