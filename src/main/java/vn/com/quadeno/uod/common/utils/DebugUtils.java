/*
 * Same no-op logging facade as CommonDebugUtils: isDebug returns false, and each v, d, i, w, e and
 * wtf overload discards its tag, text and throwable, so nothing reaches any log.
 */
package vn.com.quadeno.uod.common.utils;

public class DebugUtils {
    /**
     * Hard-coded false. The shown CommonUtils checks CommonDebugUtils.isDebug, not this method.
     */
    public static boolean isDebug() {
        return false;
    }

    public static void v(String tag, String text) {
    }

    public static void d(String tag, String text) {
    }

    public static void i(String tag, String text) {
    }

    public static void w(String tag, String text) {
    }

    public static void e(String tag, String text) {
    }

    public static void wtf(String tag, String text) {
    }

    public static void v(String tag, String text, Throwable throwable) {
    }

    public static void d(String tag, String text, Throwable throwable) {
    }

    public static void i(String tag, String text, Throwable throwable) {
    }

    public static void w(String tag, String text, Throwable throwable) {
    }

    public static void e(String tag, String text, Throwable throwable) {
    }

    public static void wtf(String tag, String text, Throwable throwable) {
    }
}
