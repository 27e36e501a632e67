// Stand-in for the Google Mobile Ads SDK (MobileAds init): no network, reports ready at once.
package q3;

import android.content.Context;

public class m_2 {
    public static void a(Context context, u3.c_2 listener) {
        listener.a(new u3.b_2());
    }
}
