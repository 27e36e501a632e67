/*
 * Handles three q3.b_2 callbacks for MainActivity. Both c and e call a() on nativeAdView and then
 * set it GONE, and c logs error.b under "NativeLoaderr" as well; t has an empty body.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import de.renvolix.app.activity.MainActivity;

public class MainAdListener extends q3.b_2 {
    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void t() {
    }

    @Override
    public void c(q3.k_2 error) {
        this.activity.nativeAdView.a();
        this.activity.nativeAdView.setVisibility(View.GONE);
        Log.e("NativeLoaderr", error.b);
    }

    @Override
    public void e() {
        this.activity.nativeAdView.a();
        this.activity.nativeAdView.setVisibility(View.GONE);
    }
}
