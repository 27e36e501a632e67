/*
 * Starts at most one interstitial load at a time. loadAds returns when no ad unit is stored or a
 * load is already running. Otherwise it sets the shared loading flag and hands
 * InterstitialLoadCallback this manager, which receives the loaded ad.
 */
package app.serverconfig;

import android.app.Activity;
import android.content.Context;

/**
 * Loads and holds the interstitial ad shown on disconnect.
 */
public class AdManager {
    public static boolean isLoadingAd;
    public final Context context;
    public final Activity activity;
    public y3.a_2 interstitialAd;

    public AdManager(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public void loadAds() {
        if (AppContext.getInterstitialAdUnit(true).isEmpty() || isLoadingAd) {
            return;
        }
        isLoadingAd = true;
        y3.a_2.a(context, AppContext.getInterstitialAdUnit(false), new q3.e_2(new q3.e_2.a_2()),
                new InterstitialLoadCallback(this));
    }
}
