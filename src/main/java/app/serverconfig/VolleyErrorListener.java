package app.serverconfig;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shared Volley error listener that only logs the error under the Volley tag and does nothing
 * else.
 */
public final class VolleyErrorListener implements Response.ErrorListener {
    public static final VolleyErrorListener INSTANCE = new VolleyErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("Volley", String.valueOf(error));
    }
}
