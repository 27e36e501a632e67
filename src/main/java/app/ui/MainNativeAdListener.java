package app.ui;

import de.renvolix.app.activity.MainActivity;

/**
 * Receives the main screen's loaded native ad: keeps it for onDestroy and shows it.
 */
public final class MainNativeAdListener implements c4.a_2 {
    public final MainActivity activity;

    public MainNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c4.b_2 ad) {
        this.activity.adHolder = ad;
        this.activity.nativeAdView.b(ad);
    }
}
