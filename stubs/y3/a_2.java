// Stand-in for the Google Mobile Ads SDK (InterstitialAd): no network, loads synchronously, show only records.
package y3;

import android.app.Activity;
import android.content.Context;

public class a_2 {
    public final String unitId;
    public int shown;
    public Activity shownIn;

    public a_2(String unitId) {
        this.unitId = unitId;
    }

    public static void a(Context context, String unitId, q3.e_2 request, b_2 callback) {
        if (unitId != null && unitId.matches("ca-app-pub-\\d+/\\d+")) {
            callback.b(new a_2(unitId));
        } else {
            callback.a(new q3.k_2(1, "Invalid ad unit id: " + unitId));
        }
    }

    public void d(Activity activity) {
        shown++;
        shownIn = activity;
    }
}
