// Stand-in for the Google Mobile Ads SDK (client logger): logs to logcat.
package x3;

import android.util.Log;

public class r0_2 {
    public static void g(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }

    public static void j(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }
}
