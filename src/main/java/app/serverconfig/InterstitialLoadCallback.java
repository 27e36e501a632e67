package app.serverconfig;

import android.util.Log;

/**
 * Keeps a loaded interstitial in its AdManager, or clears it on an error, and ends the loading.
 */
public class InterstitialLoadCallback extends y3.b_2 {
    public final AdManager manager;

    public InterstitialLoadCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(q3.k_2 error) {
        Log.e("Interstitial", error.b);
        manager.interstitialAd = null;
        AdManager.isLoadingAd = false;
    }

    @Override
    public void b(Object ad) {
        manager.interstitialAd = (y3.a_2) ad;
        AdManager.isLoadingAd = false;
    }
}
