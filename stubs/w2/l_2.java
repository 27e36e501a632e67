// Short name for Volley's RequestQueue: hands on to Volley.newRequestQueue.
package w2;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import v2.n_2;
import v2.o_2;

public class l_2 {
    public final RequestQueue queue;

    private l_2(RequestQueue queue) {
        this.queue = queue;
    }

    public static l_2 a(Context context) {
        return new l_2(Volley.newRequestQueue(context));
    }

    public void a(j_2 request) {
        queue.add(request);
    }

    public void b(o_2.b_2 listener) {
        queue.addRequestFinishedListener(request -> listener.a((n_2) request));
    }
}
