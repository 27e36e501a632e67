/*
 * Robolectric tests of connecting and disconnecting from the main screen. Each test clears the
 * shared statics, seeds the server record and profile, runs the splash through mainScreen, then
 * drives the screen with clicks. It moves the main looper's clock forward by fixed milliseconds
 * with idle, so each assertion lands in a known timed state. connect must come before any check of
 * the connection, because it answers the VPN permission request that its tap starts.
 */
package de.renvolix.app;

import static de.renvolix.app.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import app.load.LoadResult;
import app.serverconfig.AppContext;
import app.util.VpnController;
import app.vpn.ProvideTarget;
import app.vpn.ResultDispatcher;
import de.blinkt.openvpn.core.OpenVPNService;
import de.renvolix.app.activity.ConnectedVpnActivity;
import de.renvolix.app.activity.MainActivity;
import de.renvolix.app.activity.ServerListAcitvity;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** The main screen after the splash, with the given server record and profile stored. */
    private MainActivity mainScreen(String record, String profile) {
        Context context = RuntimeEnvironment.getApplication();
        // Written before the activity is built so launch finds them; apply updates the in-memory
        // preferences at once.
        context.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", record).putString("ZmlsZQ==", profile).apply();
        AppContext.db.putBoolean("terms_of_service", true);
        return TestSupport.mainScreen(Robolectric.buildActivity(MainActivity.class));
    }

    /**
     * Taps connect and answers the VPN permission request; the blink loop is ended the way its listener
     * allows, as Robolectric's frame clock spins on it.
     */
    private static void connect(MainActivity activity, int permission) {
        activity.connectButtonLayout.performClick();
        // Kept in a local because the field is cleared before end() runs, which is the order the
        // listener note above depends on.
        AnimatorSet blink = activity.animatorSet;
        activity.animatorSet = null;
        blink.end();
        // The tap starts the system VPN permission activity; receiveResult passes the given result
        // code for that intent back to the activity.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), permission, null);
        ShadowVpnService.setPrepareResult(null); // granted once, as on a device
    }

    private static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk the
        // started screens in order and give null once none is left.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void connectShowsConnectedScreenAndTraffic() {
        MainActivity activity = mainScreen("germany", "client\ndev tun\nremote de.example 1194\n");
        connect(activity, Activity.RESULT_OK);
        assertTrue(activity.powerAnim.isShown()); // the connecting placeholder, while the button is hidden
        // The waits add up: by 2100 ms the connection reports CONNECTED, and 600 ms later the
        // connected screen has been started.
        idle(2100);
        assertEquals("CONNECTED", OpenVPNService.H);
        assertEquals("CONNECTED", activity.statusText.getText().toString());
        idle(600);
        assertEquals(ConnectedVpnActivity.class.getName(), next(activity));
        activity.resumeGraphLayout.performClick();
        idle(1000);
        assertEquals("1.2 kB", activity.downloadText.getText().toString());
        assertEquals("450 B", activity.uploadText.getText().toString());
        assertEquals(View.VISIBLE, activity.trafficGraph.getVisibility());
        // J collects every series handed to the graph's a(), so two plotted lines are expected.
        assertEquals(2, activity.trafficGraph.J.size());
    }

    @Test
    public void disconnectClearsTrafficAndNotifies() {
        MainActivity activity = mainScreen("germany", "client\nremote de.example 1194\n");
        connect(activity, Activity.RESULT_OK);
        idle(3100);
        activity.connectButtonLayout.performClick();
        // The click itself clears the traffic text, while the state string and status text change
        // only once the looper has run.
        assertEquals("", activity.downloadText.getText().toString());
        idle(10);
        assertEquals("", OpenVPNService.H);
        assertEquals("DISCONNECTED", activity.statusText.getText().toString());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // 1041 is the id of the notification checked after disconnecting; the title comes from the
        // android.title extra, the platform's title key.
        assertEquals("you are not protect!",
                shadowOf(manager).getNotification(1041).extras.getString("android.title"));
    }

    @Test
    public void waitingServerPromptsThenSendsToServerList() {
        // Unlike the first test's profile, this one has no remote line, and the test expects the
        // WAIT state with the quick dialog rather than a connection.
        MainActivity activity = mainScreen("germany", "client\ndev tun\n");
        connect(activity, Activity.RESULT_OK);
        idle(6600);
        assertEquals("WAIT", OpenVPNService.H);
        assertEquals(View.VISIBLE, activity.quickDialogLayout.getVisibility());
        assertTrue(activity.restartText.getText().toString().endsWith("  RECONNECT"));
        idle(8500);
        // At 15100 ms in all, the germany counter stands at 1 and no screen has been started; only
        // the restart tap leads on, and it resets the counter to 0.
        assertEquals(1, AppContext.db.getInt("germany"));
        assertNull(next(activity));
        activity.restartText.performClick();
        idle(15000);
        assertEquals(ServerListAcitvity.class.getName(), next(activity));
        assertTrue(ShadowToast.showedToast("Please change location server"));
        assertEquals(0, AppContext.db.getInt("germany"));
    }

    @Test
    public void authFailureSwitchesToThirdServer() {
        // SERVERS lists germany, france and japan in that order, and the stored record is the
        // whole document; japan, the third entry, is the expected target.
        AppContext.serversJson = TestSupport.SERVERS;
        MainActivity activity = mainScreen(TestSupport.SERVERS, "client\nremote de.example 1194\nauth-user-pass\n");
        connect(activity, Activity.RESULT_OK);
        idle(10);
        // The failure arrives as a connectionState broadcast carrying state AUTH_FAILED.
        g1.a_2.a(activity).sendBroadcast(new Intent("connectionState").putExtra("state", "AUTH_FAILED"));
        assertEquals("Wait to connect...", ShadowToast.getTextOfLatestToast());
        assertEquals("japan", activity.getSharedPreferences("", Context.MODE_PRIVATE).getString("ZmlsZQ==", ""));
        assertTrue(VpnController.service.k.config.endsWith("remote jp.example 1194\n"));
    }

    @Test
    public void deniedPermissionShowsDisconnected() {
        MainActivity activity = mainScreen("germany", "");
        // RESULT_CANCELED is what the permission activity returns when the user refuses, so no
        // service may be created.
        connect(activity, Activity.RESULT_CANCELED);
        assertEquals("Permission Deny !! ", ShadowToast.getTextOfLatestToast());
        assertEquals("DISCONNECTED", activity.statusText.getText().toString());
        assertNull(VpnController.service);
    }

    @Test
    public void launchWhileConnectedShowsWaitLayoutFirst() {
        // Set before the activity is built so that launch sees a live connection; the wait layout
        // is checked before any clock advance.
        OpenVPNService.H = "CONNECTED";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.waitLayout.getVisibility());
        idle(6000);
        assertEquals(View.VISIBLE, activity.mainLayout.getVisibility());
        assertEquals(View.GONE, activity.waitLayout.getVisibility());
        assertEquals("CONNECTED", activity.statusText.getText().toString());
    }

    @Test
    public void secondBackWithinTwoSecondsLeavesApp() {
        MainActivity activity = mainScreen("germany", "");
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        // The home intent is read from the application's queue rather than the activity's.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        idle(2100);
        // The default is true, so an unset flag would fail; 2100 ms after the second press the
        // flag must actually read false.
        assertFalse(AppContext.prefs.preferences.getBoolean("onePressBack", true));
    }

    @Test
    public void resultIsProvidedOnce() {
        ProvideTarget target = new ProvideTarget();
        LoadResult[] delivered = new LoadResult[1];
        target.listener = result -> delivered[0] = result;
        LoadResult result = new LoadResult();
        new ResultDispatcher(target, result).run();
        assertEquals(result, delivered[0]);
        assertEquals(result, target.result);
        assertNull(target.listener);
        // A target that already holds a result rejects another with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new ResultDispatcher(target, new LoadResult()).run());
        // with nobody waiting the result is only stored
        ProvideTarget unwatched = new ProvideTarget();
        new ResultDispatcher(unwatched, result).run();
        assertEquals(result, unwatched.result);
    }
}
