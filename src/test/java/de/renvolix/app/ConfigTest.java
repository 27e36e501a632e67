/*
 * Robolectric tests of the config download and the main screen's start-up. Each test begins from
 * TestSupport.reset; tests that start a local ConfigServer stop it afterwards. They check five
 * things: config settings land in the dbapp store and the servers document in the server record; a
 * failed download is logged and leaves the config empty; an offline start offers a refresh; the
 * update dialog appears only with its flag; accepted terms are not asked again.
 */
package de.renvolix.app;

import static de.renvolix.app.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.serverconfig.AppContext;
import configserver.ConfigServer;
import de.renvolix.app.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    /**
     * Null in tests that start no server, which is why tearDown checks it first.
     */
    private ConfigServer server;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private static MainActivity afterSplash() {
        // Builds a fresh MainActivity and runs it through the splash to the main screen.
        return TestSupport.mainScreen(Robolectric.buildActivity(MainActivity.class));
    }

    @Test
    public void downloadAppliesConfigAndStoresServers() throws Exception {
        // The config carries a boolean, a string and two int settings, plus two free entries
        // naming servers "0" and "1" that are not in SERVERS.
        String config = "{\"admob_after_exit\": true, \"update_title\": \"New\", \"app_version_update\": 12,"
                + " \"Y29uZmlnX3ZlcnNpb24=\": 3, \"free\": [{\"\": \"0\"}, {\"\": \"1\"}]}";
        SharedPreferences record = RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE);
        List<String> written = new ArrayList<>();
        // Records the server entry after every change to the record file. This catches a record
        // for "0" or "1" even if it was written only briefly.
        SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> written.add(prefs.getString("", ""));
        record.registerOnSharedPreferenceChangeListener(listener);
        server = TestSupport.serve(TestSupport.SERVERS, config);
        // The settings are checked right after serve returns, while the server record below is
        // polled with waitFor.
        assertTrue(AppContext.db.preferences.getBoolean("admob_after_exit", false));
        assertEquals("New", AppContext.db.preferences.getString("update_title", ""));
        assertEquals(12, AppContext.db.getInt("app_version_update"));
        // The 3 sent under the encoded key is expected under last_file_config, a setting
        // applyConfig itself does not write.
        assertEquals(3, AppContext.db.getInt("last_file_config"));
        // refreshServers sets this as soon as it queues the requests.
        assertTrue(AppContext.db.preferences.getBoolean("first_setup_servers", false));
        // ServerConfigUpdater keeps the downloaded documents in the server record
        assertTrue(TestSupport.waitFor(() -> TestSupport.SERVERS.equals(record.getString("", ""))));
        // the free entries' servers "0" and "1" are not in the servers document, so no half-read record is saved
        assertFalse(written.contains("0") || written.contains("1"));
        record.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Test
    public void failedDownloadIsLogged() {
        // Nothing listens on port 1 of the loopback address, so the requests fail with a
        // connection error.
        AppContext.db.putString("server_address", "http://127.0.0.1:1");
        // Waits for the refresh started by setup to end, so the refreshing guard does not drop the
        // next call.
        TestSupport.waitFor(() -> !AppContext.refreshing);
        int logged = ShadowLog.getLogsForTag("Volley").size();
        AppContext.downloadServers();
        // Done once Volley has logged a new entry and the refreshing flag is reset.
        assertTrue(TestSupport.waitFor(() -> ShadowLog.getLogsForTag("Volley").size() > logged && !AppContext.refreshing));
        // A failed config request leaves configJson as setup cleared it.
        assertEquals("", AppContext.configJson);
    }

    @Test
    public void offlineStartOffersRefresh() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, AppContext.isInternetConnected returns false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = afterSplash();
        assertEquals("No Internet Connection! ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, MainActivity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.mainLayout.getVisibility());
        activity.refreshButton.performClick();
        // Refresh restarts the screen: this activity finishes and a new MainActivity is started.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionShowsUpdateDialogOnlyWithFlag() {
        // A stored app_version_update of 11 with update_dialog on makes start-up end in the update
        // dialog instead of the main layout.
        AppContext.db.putInt("app_version_update", 11);
        AppContext.db.putBoolean("update_dialog", true);
        AppContext.db.putString("update_title", "Update");
        AppContext.db.putString("update_pn", "de.renvolix.app");
        MainActivity activity = afterSplash();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update", shadowOf(dialog).getTitle().toString());
        // Not cancellable, so the dialog can only be left through a button.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, activity.mainLayout.getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Because update_pn is set, UpdateClickListener builds the store address from the package
        // name rather than the link.
        assertEquals("https://play.google.com/store/apps/details?id=de.renvolix.app", store.getDataString());

        // With the flag off, the same version no longer blocks the main layout.
        AppContext.db.putBoolean("update_dialog", false);
        assertEquals(View.VISIBLE, afterSplash().mainLayout.getVisibility());
    }

    @Test
    public void agreedTermsAreNotAskedAgain() {
        afterSplash();
        Dialog terms = ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.btn_agree).performClick();
        assertFalse(terms.isShowing());
        assertTrue(AppContext.db.preferences.getBoolean("terms_of_service", false));
        afterSplash();
        // The second start shows no new dialog, so the latest one is still the first terms dialog.
        assertEquals(terms, ShadowDialog.getLatestDialog());
    }
}
