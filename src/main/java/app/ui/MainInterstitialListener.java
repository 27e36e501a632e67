package app.ui;

import android.util.Log;

import de.renvolix.app.activity.MainActivity;

/**
 * Load callbacks for an interstitial. The loaded object is kept in the activity's interstitialAd field.
 */
public class MainInterstitialListener extends y3.b_2 {
    public final MainActivity activity;

    public MainInterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(q3.k_2 adError) {
        // Handle the error
        Log.i("customInters1", adError.b);
        // A failed load clears the field so an earlier ad is not reused.
        this.activity.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        y3.a_2 interstitialAd = (y3.a_2) ad;
        this.activity.interstitialAd = interstitialAd;
        Log.i("customInters1", "onAdLoaded");
        // d is called with the activity right after loading.
        this.activity.interstitialAd.d(this.activity);
    }
}
