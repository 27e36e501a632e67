/*
 * Shared Volley listener that applies a fetched config body through AppContext and then, only if
 * that succeeds, copies a stored version number into last_file_config.
 */
package app.serverconfig;

import de.renvolix.app.appUtils.dbapp;

import com.android.volley.Response;

public final class ConfigResponseListener implements Response.Listener<String> {
    public static final ConfigResponseListener INSTANCE = new ConfigResponseListener();

    @Override
    public final void onResponse(String str) {
        try {
            AppContext.applyConfig(str);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here leaves last_file_config unchanged, so a failed apply is not recorded
            // as done.
            return;
        }
        dbapp versionStore = AppContext.db;
        versionStore.putInt("last_file_config", versionStore.preferences.getInt("Y29uZmlnX3ZlcnNpb24=", 0));
    }
}
