/*
 * Holds process-wide state in static fields that MyApplication fills through setup, and wraps the
 * network, settings and notification calls the app shares. refreshServers queues the servers and
 * config requests on a fresh Volley queue. The refreshing flag guards it, so a call while a
 * refresh is in flight does nothing. applyConfig copies named fields of the config document into
 * the dbapp store, and the ad getters read them back, decoded through TextDecoder unless raw text
 * is asked for. chooseServer writes the server record that ConnectedVpnActivity later reads back.
 */
package app.serverconfig;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.KeyStore;
import app.util.TextDecoder;
import de.renvolix.app.MyApplication;
import de.renvolix.app.R;
import de.renvolix.app.appUtils.dbapp;

/**
 * The app's shared state: settings, keys, the downloaded documents and the ad manager.
 */
public final class AppContext {
    /**
     * db and prefs are one object, as are keyStore and keyProvider, because setup assigns both
     * names at once. A write through one name is seen through the other.
     */
    public static dbapp db, prefs;
    public static KeyStore keyStore, keyProvider;
    public static AdManager adManager;
    /**
     * Both are empty until a download succeeds. ConnectionDelayTask treats an empty serversJson as
     * nothing downloaded. ProfileLookup returns "" for it, because parsing empty text throws.
     */
    public static String serversJson = "", configJson = "";
    /**
     * While refreshing is true, refreshServers returns at once. It stays true until
     * setRefreshing(false) is called.
     */
    public static boolean pendingConnect, refreshing;

    // Called once at start by MyApplication.
    public static void setup(Context context) {
        db = prefs = new dbapp(context);
        keyStore = keyProvider = new KeyStore();
        // Clears the documents so a repeated setup keeps no earlier text, then starts the first
        // download.
        serversJson = configJson = "";
        refreshing = false;
        downloadServers();
    }

    // The config server's address: a setting that defaults to this machine.
    public static String serverAddress() {
        return db.preferences.getString("server_address", MyApplication.appContext.getString(R.string.server_address));
    }

    public static void downloadServers() {
        refreshServers(false);
    }

    // Fetches the servers and config documents; ServerConfigUpdater runs as each request finishes.
    public static void refreshServers(boolean preferSaved) {
        // A call during a refresh is dropped, not queued, so its preferSaved value has no effect.
        if (refreshing) {
            return;
        }
        setRefreshing(true);
        // A new queue for each refresh means the two listeners below see only this refresh's
        // requests.
        RequestQueue queue = Volley.newRequestQueue(MyApplication.appContext);
        // Both listeners are registered before any request is added, so neither can miss a request
        // that finishes early.
        queue.addRequestFinishedListener(new ServerConfigUpdater(preferSaved));
        queue.addRequestFinishedListener(RefreshListener.INSTANCE);
        queue.add(new AuthRequestV2(Request.Method.POST, serverAddress() + "/servers", response -> serversJson = response,
                VolleyErrorListener.INSTANCE));
        queue.add(new Md5SecureRequest(Request.Method.POST, serverAddress() + "/config", ConfigResponseListener.INSTANCE,
                VolleyErrorListener.INSTANCE));
        // Set as soon as the requests are queued, whether or not they later succeed.
        db.putBoolean("first_setup_servers", true);
    }

    public static void setRefreshing(boolean value) {
        refreshing = value;
    }

    // Keeps the config and stores the settings that the app reads by name.
    public static void applyConfig(String json) throws JSONException {
        // Parsing first means malformed text throws before configJson or any setting changes.
        JSONObject config = new JSONObject(json);
        configJson = json;
        // A key missing from the config is written as its default (empty, false or 0). So a config
        // without a field clears the value an earlier config stored.
        for (String key : new String[]{"admob_app_id", "admob_interstitial", "admob_native", "update_title",
                "update_message", "update_link", "update_pn"}) {
            db.putString(key, config.optString(key, ""));
        }
        for (String key : new String[]{"admob_after_exit", "admob_main_random", "admob_is_native", "update_dialog"}) {
            db.putBoolean(key, config.optBoolean(key, false));
        }
        for (String key : new String[]{"app_version_update", "Y29uZmlnX3ZlcnNpb24="}) {
            db.putInt(key, config.optInt(key, 0));
        }
    }

    // raw: the stored text as it is; otherwise decoded for use.
    private static String adId(String key, boolean raw) {
        // A missing key gives an empty string, which the callers treat as "no unit".
        String value = db.preferences.getString(key, "");
        return raw ? value : TextDecoder.decode(value);
    }

    public static String getAdmobAppId(boolean raw) {
        return adId("admob_app_id", raw);
    }

    public static String getInterstitialAdUnit(boolean raw) {
        return adId("admob_interstitial", raw);
    }

    public static String getNativeAdUnit(boolean raw) {
        return adId("admob_native", raw);
    }

    public static int getCurrentSecond() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }

    public static int getCurrentMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * Day of the year, 1 to 366. It repeats from year to year and drops from 365 or 366 to 1 at
     * new year.
     */
    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isInternetConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False when no active network is reported.
        return info != null && info.isConnected();
    }

    public static int getVersionCode() {
        try {
            Context context = MyApplication.appContext;
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    // A random interstitial is not started while another one is loading.
    public static boolean canShowRandomAd() {
        return !AdManager.isLoadingAd;
    }

    // Once connected, the interstitial shown on disconnect is loaded ahead.
    public static void onVpnConnected(boolean connected) {
        // Does nothing before an AdManager is assigned. loadAds itself also skips when no unit is
        // stored or a load is running.
        if (connected && adManager != null) {
            adManager.loadAds();
        }
    }

    // The country keys of the servers document, in the order of its ovpn_file list.
    public static ArrayList<String> serverKeys() {
        // On a parse error the keys read so far are kept and the error is logged. An empty or
        // malformed document therefore gives an empty or partial list, never an exception.
        ArrayList<String> keys = new ArrayList<>();
        try {
            JSONArray list = new JSONObject(serversJson).getJSONArray("ovpn_file");
            for (int i = 0; i < list.length(); i++) {
                keys.add(list.getJSONObject(i).getString(TextDecoder.decode("")));
            }
        } catch (JSONException e) {
            Log.e("ServerList", e.toString());
        }
        return keys;
    }

    // Makes a server the chosen one: the record refreshServerInfo shows and the profile reference startVpnProfile reads.
    public static void chooseServer(String server) {
        // Both entries go through one editor and one apply, so they are written together.
        MyApplication.appContext.getSharedPreferences("", Context.MODE_PRIVATE).edit()
                .putString("", TextDecoder.encode(server))
                .putString("ZmlsZQ==", TextDecoder.encrypt(keyStore.getKey(2), server)).apply();
    }

    // With no server chosen, stores the first server of the servers document for the next attempt.
    public static void prepareEmergencyServer() {
        ArrayList<String> servers = serverKeys();
        // When no servers are downloaded, nothing is stored and the earlier choice stays.
        if (!servers.isEmpty()) {
            chooseServer(servers.get(0));
        }
    }

    public static void showNotification(boolean ongoing, String title, String text, Intent intent) {
        Context context = MyApplication.appContext;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android O a notification needs a channel. Creating a channel whose id already
        // exists does no harm, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("vpn", "VPN", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "vpn");
        } else {
            builder = new Notification.Builder(context);
        }
        // An ongoing notification stays until it is cancelled; any other one clears itself when
        // tapped.
        builder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title).setContentText(text)
                .setOngoing(ongoing).setAutoCancel(!ongoing)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        // The fixed id means each call replaces the previous notification instead of adding
        // another.
        manager.notify(1041, builder.build());
    }
}
