// Stand-in for AndroidX LocalBroadcastManager: synchronous in-process broadcasts.
package g1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Calls onReceive at once on the sender's thread and matches filters by action only, unlike
 * AndroidX LocalBroadcastManager, which queues delivery to the main looper.
 */
public class a_2 {
    private static a_2 instance;
    private final Context app;
    public final HashMap<BroadcastReceiver, ArrayList<c_2>> b = new HashMap<>();
    public final HashMap<String, ArrayList<c_2>> c = new HashMap<>();

    public static final class c_2 {
        public final IntentFilter a;
        public final BroadcastReceiver b;
        public boolean d;

        public c_2(IntentFilter a, BroadcastReceiver b) {
            this.a = a;
            this.b = b;
        }
    }

    private a_2(Context app) {
        this.app = app;
    }

    public static a_2 a(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) app = context;
        synchronized (a_2.class) {
            if (instance == null || instance.app != app) instance = new a_2(app);
            return instance;
        }
    }

    public boolean sendBroadcast(Intent intent) {
        String action = intent.getAction();
        ArrayList<c_2> records;
        synchronized (b) {
            ArrayList<c_2> list = c.get(action);
            if (list == null) return false;
            records = new ArrayList<>(list);
        }
        boolean got = false;
        for (c_2 r : records) {
            if (!r.d && action != null && r.a.hasAction(action)) {
                r.b.onReceive(app, intent);
                got = true;
            }
        }
        return got;
    }
}
