/*
 * Robolectric tests of MainActivity's ad paths, each starting from TestSupport.reset. They cover
 * three cases. The interstitial loads at start and is shown on disconnect only with
 * admob_after_exit. The random interstitial appears once per day on resume. The native ad is held
 * until destroy, or hidden on a load error. TestSupport.idle advances time so posted delays such
 * as the splash run.
 */
package de.renvolix.app;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.serverconfig.AppContext;
import app.vpn.VpnLauncher;
import de.blinkt.openvpn.core.OpenVPNService;
import de.renvolix.app.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The native test expects this unit to load and "native-unit" to fail.
     */
    static final String UNIT = "ca-app-pub-0000000000000000/1000000001";

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    // Settings first, then the activity; splash: also runs the 8.5 s splash to the main screen.
    static ActivityController<MainActivity> launch(boolean splash) {
        // Written before the activity is built, so onCreate already sees the accepted terms and a
        // stored interstitial unit.
        AppContext.db.putBoolean("terms_of_service", true);
        AppContext.db.putString("admob_interstitial", UNIT);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        if (splash) {
            // 8600 ms covers the 8.5 s splash with 100 ms to spare.
            TestSupport.idle(8600);
        }
        return c;
    }

    @Test
    public void interstitialFromStartShownOnDisconnectOnlyWithAfterExit() {
        for (boolean afterExit : new boolean[]{true, false}) {
            // Each pass starts afresh, so the second pass does not see the first pass's activity,
            // ad or settings.
            TestSupport.reset();
            AppContext.db.putBoolean("admob_after_exit", afterExit);
            ActivityController<MainActivity> c = launch(false);
            y3.a_2 ad = AppContext.adManager.interstitialAd;
            assertNotNull("loaded by loadAds() at start", ad);
            TestSupport.idle(8600);
            MainActivity a = c.get();
            VpnLauncher.start(a, "client\nremote de.example 1194\n", "DE", "", "");
            // 2.1 s lets the service reach CONNECTED before the disconnect button is pressed.
            TestSupport.idle(2100);
            assertEquals("CONNECTED", OpenVPNService.H);
            a.findViewById(R.id.layout_connect_btn_sec).performClick();
            // With afterExit false the ad is never shown, and shownIn stays null.
            assertEquals(afterExit ? 1 : 0, ad.shown);
            assertEquals(afterExit ? a : null, ad.shownIn);
            // The disconnect completes within the next 100 ms of posted work.
            TestSupport.idle(100);
            assertEquals("", OpenVPNService.H);
            assertEquals(a.getString(R.string.disconnected), a.statusText.getText().toString());
        }
    }

    @Test
    public void dailyRandomAdSkippedFirstDayShownNext() {
        AppContext.db.putBoolean("admob_main_random", true);
        ActivityController<MainActivity> c = launch(false);
        MainActivity a = c.get();
        assertTrue(AppContext.db.preferences.getBoolean("init_customInts", false));
        // The first resume of a day only sets up the day counter, so no random ad appears yet.
        assertNull(a.interstitialAd);
        c.pause().resume();
        assertNull("once a day", a.interstitialAd);
        // Setting the stored day to tomorrow makes the next resume see a changed day. The ad is
        // then shown once and current_days is set back to today.
        AppContext.db.putInt("current_days", AppContext.getCurrentDay() + 1);
        c.pause().resume();
        assertEquals(1, a.interstitialAd.shown);
        assertSame(a, a.interstitialAd.shownIn);
        // The random ad is a separate load, not the one AdManager keeps for disconnect.
        assertNotSame(AppContext.adManager.interstitialAd, a.interstitialAd);
        assertEquals(AppContext.getCurrentDay(), AppContext.db.getInt("current_days"));
    }

    @Test
    public void nativeAdHeldShownDestroyedOrHiddenOnError() {
        for (String unit : new String[]{UNIT, "native-unit"}) {
            TestSupport.reset();
            AppContext.db.putBoolean("admob_is_native", true);
            AppContext.db.putString("admob_native", unit);
            AppContext.db.putInt("lastMinLoadNativeAd", -1);
            ActivityController<MainActivity> c = launch(true);
            MainActivity a = c.get();
            assertEquals(View.VISIBLE, a.mainLayout.getVisibility());
            if (unit.equals(UNIT)) {
                assertTrue(a.adHolder instanceof y4.jy);
                assertSame(a.adHolder, a.nativeAdView.ad);
                assertEquals(View.VISIBLE, a.nativeAdView.getVisibility());
                assertFalse(((y4.jy) a.adHolder).a.destroyed);
                c.pause().stop().destroy();
                // Destroying the activity must also destroy the native ad it holds.
                assertTrue(((y4.jy) a.adHolder).a.destroyed);
            } else {
                assertNull(a.adHolder);
                assertNull(a.nativeAdView.ad);
                assertEquals(View.GONE, a.nativeAdView.getVisibility());
            }
        }
    }
}
