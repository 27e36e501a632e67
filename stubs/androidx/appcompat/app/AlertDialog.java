// Stand-in for AppCompat's AlertDialog: the platform AlertDialog with a tiny builder.
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

/**
 * This extends the platform AlertDialog, whereas AppCompat's extends AppCompatDialog.
 */
public class AlertDialog extends android.app.AlertDialog {
    public AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final P a = new P();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog a() {
            AlertDialog d = new AlertDialog(context);
            if (a.r != null) d.setView(a.r);
            d.setCancelable(a.m);
            return d;
        }
    }

    public static class P {
        public boolean m = true;
        public View r;
    }
}
