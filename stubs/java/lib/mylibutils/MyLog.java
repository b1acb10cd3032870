// Stand-in for the maker's MyLog: android.util.Log, with debug lines only while debug is on.
package lib.mylibutils;

import android.util.Log;

public class MyLog {
    private static boolean isDebug = false;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e("MyLog", String.valueOf(msg));
    }
}
