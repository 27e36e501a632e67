/*
 * Runs when a queued request finishes and turns the config and server JSON held in AppContext into
 * stored preferences. It picks one entry from the config's free array and reads that entry's
 * fields plus several global settings, encrypting the text settings with key 1 into AppContext.db.
 * It then finds the server record the entry points to, and it saves the entry and server fields in
 * one edit, but only if both reads worked. Both raw JSON strings are then stored encrypted. Last,
 * it may start a GET with AuthRequest, answered by ConfigResponseListener, and may call
 * AppContext.downloadServers once, guarded by the reDownloadServers flag.
 */
package app.serverconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.URLUtil;

import app.util.TextDecoder;
import de.renvolix.app.MyApplication;
import de.renvolix.app.appUtils.dbapp;

import java.util.Random;

import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class ServerConfigUpdater implements RequestQueue.RequestFinishedListener<String> {
    /**
     * When true, a saved index replaces the random pick, but only while a non-zero maximum index
     * is stored.
     */
    public final boolean preferSavedIndex;

    @Override
    public final void onRequestFinished(Request<String> request) {
        boolean preferSaved = this.preferSavedIndex;
        // The default pick is 0 or 1, used when no maximum is stored.
        int index = new Random().nextInt(2);
        Log.e("isEmpty", "2");
        if (!AppContext.serversJson.isEmpty() || !AppContext.configJson.isEmpty()) {
            Log.e("isEmpty", "3");
            if (AppContext.db.preferences.getInt("", 0) != 0) {
                int maxIndex = AppContext.db.preferences.getInt("", 0);
                // nextInt(max + 1) covers 0 to max inclusive, so a stored 3 gives nextInt(4),
                // which is one of 0, 1, 2 or 3.
                index = new Random().nextInt(maxIndex + 1);
                if (preferSaved && !MyApplication.appContext.getSharedPreferences("", Context.MODE_PRIVATE).getString("", "0").isEmpty()) {
                    // The saved index is not capped by the maximum. An index past the end of the
                    // free array makes getJSONObject throw below, and the entry fields then keep
                    // their defaults.
                    index = Integer.parseInt(MyApplication.appContext.getSharedPreferences("", Context.MODE_PRIVATE).getString("", "0"));
                }
            }
            // Values that fail to parse keep their empty defaults; the server record is then not saved
            String secondPlain = "";
            String firstSetting = "";
            String serverRef = "";
            String firstEncoded = "";
            String secondEncoded = "";
            String thirdEncoded = "";
            String fourthEncoded = "";
            String firstPlain = "";
            String freeName = "";
            boolean reloadEnabled = false;
            boolean serverFound = false;
            try {
                JSONObject config = new JSONObject(AppContext.configJson);
                // A missing entry throws here, for example index 1 in a one-entry array, so every
                // assignment after this line is skipped.
                JSONObject freeEntry = config.getJSONArray("free").getJSONObject(index);
                freeName = freeEntry.getString(TextDecoder.decode(""));
                serverRef = freeEntry.getString(TextDecoder.decode(""));
                firstEncoded = freeEntry.getString(TextDecoder.decode(""));
                secondEncoded = freeEntry.getString(TextDecoder.decode(""));
                thirdEncoded = freeEntry.getString(TextDecoder.decode(""));
                fourthEncoded = freeEntry.getString(TextDecoder.decode(""));
                firstPlain = freeEntry.getString(TextDecoder.decode(""));
                secondPlain = freeEntry.getString(TextDecoder.decode(""));
                // serverFound turns true only after all eight entry fields are read. A missing
                // global setting later still leaves it true but skips the db writes below.
                serverFound = true;
                firstSetting = config.getString(TextDecoder.decode(""));
                String secondSetting = config.getString(TextDecoder.decode(""));
                String thirdSetting = config.getString(TextDecoder.decode(""));
                String fourthSetting = config.getString(TextDecoder.decode(""));
                int firstNumber = config.getInt(TextDecoder.decode(""));
                int secondNumber = config.getInt(TextDecoder.decode(""));
                reloadEnabled = config.getBoolean(TextDecoder.decode(""));
                boolean otherFlag = config.getBoolean(TextDecoder.decode(""));
                // The four text settings are stored encrypted with key 1, while the two numbers
                // and two flags are stored as read.
                AppContext.db.putString("",
                        String.valueOf(TextDecoder.encrypt(AppContext.keyProvider.getKey(1), firstSetting)));
                AppContext.db.putString("",
                        String.valueOf(TextDecoder.encrypt(AppContext.keyProvider.getKey(1), secondSetting)));
                AppContext.db.putString("",
                        String.valueOf(TextDecoder.encrypt(AppContext.keyProvider.getKey(1), thirdSetting)));
                AppContext.db.putString("",
                        String.valueOf(TextDecoder.encrypt(AppContext.keyProvider.getKey(1), fourthSetting)));
                AppContext.db.putInt("", firstNumber);
                AppContext.db.putInt("", secondNumber);
                AppContext.db.putBoolean("", reloadEnabled);
                AppContext.db.putBoolean("", otherFlag);
            } catch (Exception e) {
                Log.e("EXCEP1", e.toString());
                e.printStackTrace();
            }
            String serverSecond = "";
            String serverThird = "";
            String serverFourth = "";
            String serverFifth = "";
            try {
                // The entry's reference is parsed as an index into the server array. If it is
                // still at its empty default, Integer.valueOf throws, the catch clears
                // serverFound, and the record is not saved.
                JSONObject server = new JSONObject(AppContext.serversJson).getJSONArray("").getJSONObject(Integer.valueOf(serverRef));
                // serverRef now takes a field of the server record itself, and that value is what
                // gets saved.
                serverRef = server.getString(TextDecoder.decode(""));
                serverSecond = server.getString(TextDecoder.decode(""));
                serverThird = server.getString(TextDecoder.decode(""));
                serverFourth = server.getString(TextDecoder.decode(""));
                serverFifth = server.getString(TextDecoder.decode(""));
            } catch (Exception e2) {
                serverFound = false;
                Log.e("EXCEP2", e2.toString());
                e2.printStackTrace();
            }
            try {
                SharedPreferences sharedPreferences = MyApplication.appContext.getSharedPreferences("", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("", freeName);
                edit.putString("", serverRef);
                // The second server field is encrypted with key 2, and the other server fields
                // with key 1.
                edit.putString("", String.valueOf(TextDecoder.encrypt(AppContext.keyProvider.getKey(2), serverSecond)));
                edit.putString("", String.valueOf(TextDecoder.encrypt(AppContext.keyProvider.getKey(1), serverThird)));
                edit.putString("", String.valueOf(TextDecoder.encrypt(AppContext.keyProvider.getKey(1), serverFourth)));
                edit.putString("", String.valueOf(TextDecoder.encrypt(AppContext.keyProvider.getKey(1), serverFifth)));
                // The four entry fields are passed through TextDecoder.encode before saving, while
                // the last two are saved as read.
                edit.putString("", TextDecoder.encode(firstEncoded));
                edit.putString("", TextDecoder.encode(secondEncoded));
                edit.putString("", TextDecoder.encode(thirdEncoded));
                edit.putString("", TextDecoder.encode(fourthEncoded));
                edit.putString("", firstPlain);
                edit.putString("", secondPlain);
                // The edit applies only if the entry and its server record were both read in full,
                // so a partial record does not overwrite the saved one.
                if (serverFound) {
                    edit.apply();
                }
            } catch (Exception e5) {
                Log.e("EXCEP3", e5.toString());
                e5.printStackTrace();
            }
            try {
                SharedPreferences sharedPreferences = MyApplication.appContext.getSharedPreferences("", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit2 = sharedPreferences.edit();
                // Both raw JSON strings are saved whenever this point is reached, even if parsing
                // above failed.
                edit2.putString("", String.valueOf(TextDecoder.encrypt(AppContext.keyProvider.getKey(1), AppContext.configJson)));
                edit2.putString("", String.valueOf(TextDecoder.encrypt(AppContext.keyProvider.getKey(1), AppContext.serversJson)));
                edit2.apply();
            } catch (Exception e6) {
                Log.e("EXCEP4", e6.toString());
                e6.printStackTrace();
            }
            // A stored version above last_file_config starts a config download, and
            // ConfigResponseListener writes last_file_config after a successful apply.
            if (AppContext.db.preferences.getInt("", 0) > AppContext.db.preferences.getInt("last_file_config", 0)) {
                Log.e("TestRequest1", "listen");
                String key = AppContext.keyProvider.getKey(1);
                String storedUrl;
                // The first stored URL is used only if it is non-empty and decrypts with key 1 to
                // a valid URL. Otherwise a second stored value is used, or an empty string if that
                // one is empty too.
                if (!AppContext.db.preferences.getString("", "").isEmpty()
                        && URLUtil.isValidUrl(String.valueOf(TextDecoder.decrypt(AppContext.keyProvider.getKey(1),
                        AppContext.db.preferences.getString("", ""))))) {
                    Log.e("TestRequest2", "listen");
                    storedUrl = AppContext.db.preferences.getString("", "");
                } else {
                    dbapp store = AppContext.db;
                    String fallbackKey = TextDecoder.decode("");
                    if (store.preferences.getString(fallbackKey, "").isEmpty()) {
                        storedUrl = "";
                    } else {
                        dbapp fallbackStore = AppContext.db;
                        String fallbackKey2 = TextDecoder.decode("");
                        storedUrl = fallbackStore.preferences.getString(fallbackKey2, "");
                    }
                }
                // storedUrl is still encrypted at this point and is decrypted once with key 1. The
                // GET goes out on a newly created queue.
                String requestUrl = String.valueOf(TextDecoder.decrypt(key, storedUrl));
                AuthRequest req = new AuthRequest(Request.Method.GET, requestUrl, ConfigResponseListener.INSTANCE, VolleyErrorListener.INSTANCE);
                Volley.newRequestQueue(MyApplication.appContext).add(req);
            }
            // The flag is set before downloadServers runs, so this branch fires at most once while
            // the flag stays true. If the first parse failed early, reloadEnabled is still false
            // and the branch is skipped.
            if (!firstSetting.equals(TextDecoder.decode("")) && reloadEnabled && !AppContext.db.preferences.getBoolean("reDownloadServers", false)) {
                AppContext.db.putBoolean("reDownloadServers", true);
                AppContext.downloadServers();
            }
        }
    }

    public ServerConfigUpdater(boolean preferSavedIndex) {
        this.preferSavedIndex = preferSavedIndex;
    }
}
