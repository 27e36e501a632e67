package app.serverconfig;

import android.util.Log;

import de.renvolix.app.appUtils.dbapp;

import v2.p_2;
import v2.t_2;

public final class VolleyErrorListener implements p_2.a_2 {
    public static final VolleyErrorListener INSTANCE = new VolleyErrorListener();

    @Override // v2.p_2.a_2
    public final void c(t_2 error) {
        dbapp store = AppContext.db;
        Log.e("Volley", String.valueOf(error));
    }
}
