package app.ui;

import android.app.Activity;
import android.util.Log;

import de.renvolix.app.activity.ConnectedVpnActivity;
import de.renvolix.app.appUtils.dbapp;

import app.serverconfig.AppContext;

/**
 * Serves as a listener for both interfaces. The constructor argument is ignored, so both instances
 * behave alike.
 */
public final class VolleyErrorListener implements z6.a_2, v2.p_2.a_2 {
    public static final VolleyErrorListener secondary = new VolleyErrorListener(0);
    public static final VolleyErrorListener primary = new VolleyErrorListener(1);

    public VolleyErrorListener(int i) {
    }

    @Override
    public void d(z6.k_2 error) {
        Activity sContext = ConnectedVpnActivity.currentActivity;
    }

    @Override
    public void c(v2.t_2 error) {
        dbapp dbapp = AppContext.db;
        // Volley errors are only logged at error level. Nothing retries.
        Log.e("VolleyError", String.valueOf(error));
    }
}
