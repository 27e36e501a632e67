/*
 * Logs each Volley error at error level under "VolleyError" through String.valueOf, so a null
 * error logs as "null". The d override has an empty body.
 */
package app.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyErrorListener implements z6.a_2, Response.ErrorListener {
    public static final VolleyErrorListener secondary = new VolleyErrorListener(0);
    public static final VolleyErrorListener primary = new VolleyErrorListener(1);

    public VolleyErrorListener(int i) {
    }

    @Override
    public void d(z6.k_2 error) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VolleyError", String.valueOf(error));
    }
}
