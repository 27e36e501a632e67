/*
 * Robolectric tests of the server list, connected, reward and share screens. setUp clears the
 * shared statics and marks the terms as accepted. Tests that need downloaded documents start their
 * own ConfigServer through TestSupport.serve on a free port, and tearDown stops it. Moves between
 * screens are checked by taking the next started intent and building the target activity from it.
 */
package de.renvolix.app;

import static de.renvolix.app.TestSupport.idle;
import static de.renvolix.app.TestSupport.mainScreen;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.serverconfig.AppContext;
import app.util.VpnController;
import configserver.ConfigServer;
import de.blinkt.openvpn.core.OpenVPNService;
import de.renvolix.app.activity.*;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The store link that both the rating bar and the rate dialog are expected to open, checked by
     * assertStore.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=de.renvolix.app";
    ConfigServer server;

    @Before
    public void setUp() {
        TestSupport.reset();
        AppContext.db.putBoolean("terms_of_service", true);
    }

    @After
    public void tearDown() {
        // Only tests that called serve have a server to stop.
        if (server != null) server.stop();
    }

    static Intent next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void choosingServerShowsItAndConnects() throws Exception {
        // The empty config document "{}" is enough here; only the servers list matters.
        server = TestSupport.serve(TestSupport.SERVERS, "{}");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = mainScreen(c);
        main.findViewById(R.id.layout_country).performClick();
        Intent open = next(main);
        assertEquals(ServerListAcitvity.class.getName(), open.getComponent().getClassName());
        ServerListAcitvity list = Robolectric.buildActivity(ServerListAcitvity.class, open).setup().get();
        ListView lv = list.findViewById(R.id.server_list);
        // Position 1 is france, the second entry of SERVERS (germany, france, japan), so the
        // stored record must read france.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        assertEquals(1, ServerListAcitvity.selectedPosition);
        assertTrue(list.isFinishing());
        assertEquals("france", main.getSharedPreferences("", Context.MODE_PRIVATE).getString("", null));
        // Pausing and resuming makes the main screen show the stored choice, as on returning from
        // the list.
        c.pause().resume();
        assertEquals("france", main.cityName.getText().toString());
        ImageView flag = main.findViewById(R.id.img_country);
        assertEquals(R.drawable.ic_flag_france, shadowOf(flag.getDrawable()).getCreatedFromResId());
        idle(1600);
        // 1600 ms after resuming, the next started intent is the permission request; granting it
        // must create the service and set a state.
        shadowOf(main).receiveResult(next(main), android.app.Activity.RESULT_OK, null); // VPN permission
        idle(10);
        assertNotNull(VpnController.service);
        assertFalse(OpenVPNService.H.isEmpty());
    }

    @Test
    public void backFromListFinishesIt() {
        ServerListAcitvity list = Robolectric.buildActivity(ServerListAcitvity.class).setup().get();
        list.findViewById(R.id.img_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void connectedScreenRevealsLoadedAddressKeepsEmptySpinner() throws Exception {
        server = TestSupport.serve(TestSupport.SERVERS, "{}");
        // the download leaves the servers document in the "" record: empty it for an empty first value
        RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "").commit();
        ConnectedVpnActivity a = Robolectric.buildActivity(ConnectedVpnActivity.class).setup().get();
        // The address comes from the /ip reply, which echoes the caller's address; over loopback
        // that is 127.0.0.1.
        assertTrue(TestSupport.waitFor(() -> a.secondValueText.getVisibility() == View.VISIBLE));
        assertEquals("127.0.0.1", a.secondValueText.getText().toString());
        assertEquals(View.GONE, a.secondValueLoader.getVisibility());
        idle(1600);
        // With the first value emptied above, its loader is still showing after 1600 ms and the
        // text stays hidden.
        assertEquals(View.VISIBLE, a.firstValueLoader.getVisibility());
        assertEquals(View.GONE, a.firstValueText.getVisibility());
    }

    @Test
    public void ratingOpensStoreAndRateDialogStoresCompletRate() {
        ConnectedVpnActivity a = Robolectric.buildActivity(ConnectedVpnActivity.class).setup().get();
        a.ratingBar.setRating(4f);
        assertStore(next(a));
        a.findViewById(R.id.img_back).performClick();
        // Without a completed rating, the first back press shows the rate dialog instead of
        // finishing.
        assertFalse(a.isFinishing());
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(AppContext.db.preferences.getBoolean("complet_rate", false));
        assertStore(next(a));
        // Once complet_rate is stored, back finishes the screen.
        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());
    }

    static void assertStore(Intent i) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(STORE, i.getDataString());
    }

    @Test
    public void rewardsOpenRewardScreenWhoseButtonClosesIt() {
        AppContext.db.putBoolean("session_rewards", true);
        ConnectedVpnActivity a = Robolectric.buildActivity(ConnectedVpnActivity.class).setup().get();
        a.findViewById(R.id.btn_rewards).performClick();
        assertFalse(AppContext.db.preferences.getBoolean("session_rewards", true));
        assertTrue(a.isFinishing());
        Intent open = next(a);
        assertEquals(RewardActivity.class.getName(), open.getComponent().getClassName());
        OpenVPNService.H = "CONNECTED";
        RewardActivity r = Robolectric.buildActivity(RewardActivity.class, open).setup().get();
        // Built with the connected state set beforehand, the reward screen flags vpnConnected and
        // turns session_rewards back on.
        assertTrue(RewardActivity.vpnConnected);
        assertTrue(AppContext.db.preferences.getBoolean("session_rewards", false));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(r.isFinishing());
    }

    @Test
    public void shareSendsStoreLinkThroughChooser() {
        MainActivity main = mainScreen(Robolectric.buildActivity(MainActivity.class));
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, "Share", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches text case-insensitively and on substrings, so exactly one hit
        // means no other label contains share.
        assertEquals(1, found.size());
        found.get(0).performClick();
        Intent chooser = next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=de.renvolix.app"));
    }
}
