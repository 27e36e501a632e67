/*
 * Shared queue listener that clears AppContext's refreshing flag once a request finishes, whether
 * that request succeeded or failed.
 */
package app.serverconfig;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class RefreshListener implements RequestQueue.RequestFinishedListener<String> {
    public static final RefreshListener INSTANCE = new RefreshListener();

    @Override
    public final void onRequestFinished(Request<String> request) {
        AppContext.setRefreshing(false);
    }
}
