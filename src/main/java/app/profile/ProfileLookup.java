package app.profile;

import org.json.JSONObject;

import app.serverconfig.AppContext;

/**
 * Resolves a short server reference to its profile text in the downloaded servers document.
 */
public final class ProfileLookup {
    public static String find(String name) {
        try {
            return new JSONObject(AppContext.serversJson).optString(name, "");
        } catch (Exception e) {
            return "";
        }
    }
}
